package enquiry.create

/**
 * No further attachment may be added; maximum is the allowed count, shown to the user.
 */
class MaxAttachmentsException(
    val maximum: Int
) : RuntimeException()
