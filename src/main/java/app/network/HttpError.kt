package app.network

import com.squareup.moshi.Moshi
import de.miritra.brarator.network.ApiError
import de.miritra.brarator.network.Errors
import retrofit2.HttpException

/**
 * An HTTP error response the caller tells apart by its type. The body, when it is the server's
 * JSON error, gives the message, the error code and the field errors.
 */
open class HttpError(val exception: HttpException) : RuntimeException(exception) {

    /**
     * Parsed once, on first read, because the body can be read only once. A missing, non-JSON or
     * unreadable body gives null.
     */
    private val apiError: ApiError? by lazy {
        runCatching {
            exception.response()?.errorBody()?.string()?.let {
                Moshi.Builder().build().adapter(ApiError::class.java).fromJson(it)
            }
        }.getOrNull()
    }

    /** The HTTP status. */
    val code: Int get() = exception.code()

    /** The server's own code from the error body, 0 without one. */
    val errorCode: Int get() = apiError?.internal ?: 0

    val errors: Errors? get() = apiError?.errors

    /**
     * Falls back to the HTTP status message when the body has none.
     */
    override val message: String get() = apiError?.message ?: exception.message()
}

fun HttpException.errorWrapper(): HttpErrorWrapper = HttpErrorWrapper(this)
