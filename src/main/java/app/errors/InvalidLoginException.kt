package app.errors

/**
 * The server no longer accepts the stored login (HTTP 401 or 403): the user is logged out.
 */
class InvalidLoginException : RuntimeException()
