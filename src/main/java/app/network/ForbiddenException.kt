package app.network

import retrofit2.HttpException

/**
 * HTTP 403: not allowed.
 */
class ForbiddenException(exception: HttpException) : HttpError(exception)
