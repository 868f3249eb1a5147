package app.errors

/**
 * The cooperative's client is deactivated on the server (HTTP 501).
 */
class ClientDeactivatedException : RuntimeException()
