package app.network

import retrofit2.HttpException

/**
 * HTTP 417: the contract already has an account.
 */
class ExpectationFailedException(exception: HttpException) : HttpError(exception)
