package app.network

import retrofit2.HttpException

/**
 * HTTP 412: a previous step (validation) is missing.
 */
class PreconditionFailedException(exception: HttpException) : HttpError(exception)
