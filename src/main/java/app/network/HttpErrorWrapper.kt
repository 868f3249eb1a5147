package app.network

import retrofit2.HttpException

/**
 * HTTP 400: the server rejected the input.
 */
open class HttpErrorWrapper(exception: HttpException) : HttpError(exception)
