package app.attachment

/** Neither a file picker nor a camera app is there to take an attachment from. */
class NoAttachmentSourceException : RuntimeException()
