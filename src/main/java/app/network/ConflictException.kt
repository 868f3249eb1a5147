package app.network

import retrofit2.HttpException

/**
 * HTTP 409: the entry conflicts with the server's state (already registered, changed meanwhile).
 */
class ConflictException(exception: HttpException) : HttpError(exception)
