package app.network

import retrofit2.HttpException

/**
 * HTTP 500 and above: the server failed.
 */
class InternalServerErrorException(exception: HttpException) : HttpError(exception)
