package enquiry.create

/** The picked file's type is not one of the configured attachment types. */
class UnsupportedFileTypeException : RuntimeException()
