package app.network

import retrofit2.HttpException

/**
 * HTTP 423: blocked.
 */
class LockedException(exception: HttpException) : HttpError(exception)
