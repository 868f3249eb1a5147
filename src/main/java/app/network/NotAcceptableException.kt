package app.network

import retrofit2.HttpException

/**
 * HTTP 406: the code was not accepted.
 */
class NotAcceptableException(exception: HttpException) : HttpError(exception)
