package app.network

import retrofit2.HttpException

/**
 * An HTTP status no caller expects.
 */
class UnknownHttpErrorException(exception: HttpException) : HttpError(exception)
