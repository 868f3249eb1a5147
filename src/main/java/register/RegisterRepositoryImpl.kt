/*
 * Implements the registration calls over the REST service, running each request on the RxJava IO
 * scheduler. HTTP failures from validation and registration become app-specific exception types
 * chosen by status code. Registration uses a per-status table, while validation uses coarse status
 * ranges. Deregistration runs the server call first and logs out through the lazily obtained login
 * repository only once that call completes.
 */
package register

import app.auth.LoginRepository
import app.network.ConflictException
import app.network.ExpectationFailedException
import app.network.ForbiddenException
import app.network.HttpErrorWrapper
import app.network.InternalServerErrorException
import app.network.LockedException
import app.network.NotAcceptableException
import app.network.NotFoundException
import app.network.PreconditionFailedException
import app.network.RestService
import app.network.UnknownHttpErrorException
import dagger.Lazy
import de.miritra.brarator.register.RegisterTenant
import io.reactivex.Completable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.Date
import javax.inject.Inject

class RegisterRepositoryImpl @Inject constructor(
    private val restService: RestService,
    private val loginRepository: Lazy<LoginRepository>,
) : RegisterRepository {

    /**
     * Each listed status gets its own type, and any other code, such as 401 or 502, becomes
     * UnknownHttpErrorException. Only exactly 500 maps to the server-error type.
     */
    private fun toRegisterException(exception: HttpException): Exception {
        return when (exception.code()) {
            400 -> HttpErrorWrapper(exception)
            404 -> NotFoundException(exception)
            406 -> NotAcceptableException(exception)
            403 -> ForbiddenException(exception)
            409 -> ConflictException(exception)
            412 -> PreconditionFailedException(exception)
            417 -> ExpectationFailedException(exception)
            423 -> LockedException(exception)
            500 -> InternalServerErrorException(exception)
            else -> UnknownHttpErrorException(exception)
        }
    }

    /**
     * Coarser than the registration mapping: every 4xx becomes HttpErrorWrapper and every status
     * at or above 500 an InternalServerErrorException, so 404 gives HttpErrorWrapper and 503 gives
     * InternalServerErrorException. Codes below 400 fall to the unknown type.
     */
    private fun toValidateException(exception: HttpException): Exception =
        when {
            exception.code() in 400..499 -> HttpErrorWrapper(exception)
            exception.code() >= 500 -> InternalServerErrorException(exception)
            else -> UnknownHttpErrorException(exception)
        }

    override fun validate(email: String, validateCode: String): Completable =
        restService
            .validate(email = email, code = validateCode)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext {
                // Only HTTP errors are translated; network and other failures pass through
                // unchanged.
                when (it) {
                    is HttpException -> {
                        Completable.error(toValidateException(it))
                    }
                    else ->
                        Completable.error(it)
                }
            }

    /**
     * The Completable from logout(true) is obtained as soon as deregister() is called, because
     * andThen takes it as an argument. It is subscribed only after the server call completes, so a
     * failed deregistration skips the logout.
     */
    override fun deregister(): Completable =
        restService
            .deregister()
            .subscribeOn(Schedulers.io())
            .andThen(
                loginRepository.get().logout(true)
            )

    override fun register(
        registerCode: String,
        lastName: String,
        birthday: Date?,
        email: String,
        password: String,
        digitalDocuments: Boolean
    ): Completable =
        RegisterTenant(
            registerCode = registerCode,
            lastName = lastName,
            birthday = birthday,
            email = email,
            password = password,
            digitalDocuments = digitalDocuments,
        )
            .run {
                // The RegisterTenant built above is the receiver of run, so this sends it as the
                // request body.
                restService
                    .register(tenant = this)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext { error ->
                        when (error) {
                            // the first HTTP error inside a composite error is mapped like a plain one
                            is CompositeException -> {
                                // If no HTTP error is present, the composite error is passed on
                                // unchanged.
                                error.exceptions.find { it is HttpException }?.let {
                                    // It goes through the same status mapping as a plain HTTP
                                    // error, so callers see one set of exception types.
                                    Completable.error(toRegisterException(it as HttpException))
                                } ?: Completable.error(error)
                            }
                            is HttpException -> {
                                Completable.error(toRegisterException(error))
                            }
                            else -> {
                                // Non-HTTP errors are forwarded untouched.
                                Completable.error(error)
                            }
                        }
                    }
            }
}
