package enquiry.create

/** A generic exception with no [Throwable.message]. */
class SignalException : RuntimeException()
