package app.network

import retrofit2.HttpException

/**
 * HTTP 404: no such user or entry.
 */
class NotFoundException(exception: HttpException) : HttpError(exception)
