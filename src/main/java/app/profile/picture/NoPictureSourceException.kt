package app.profile.picture

/**
 * Neither a camera nor an app to pick a picture from is available.
 */
class NoPictureSourceException : RuntimeException()
