package app.auth

import app.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Observables stream ongoing values, while Single and Completable calls run one operation each.
 */
interface LoginRepository {
    val isLoggedIn: Observable<Boolean>
    val username: Observable<String>
    val lastSyncTime: Observable<Long>
    val failedAttempts: Observable<Int>
    val clientName: Observable<Optional<String>>

    /**
     * Emits whether the credentials were accepted.
     */
    fun login2(username: String, password: String): Single<Boolean>

    fun checkPassword(password: String): Single<Boolean>

    fun setPin(pin: String): Completable

    fun changePassword(password: String): Completable

    fun sync(): Completable

    /**
     * The flag is passed straight through to the implementation.
     */
    fun setSyncPaused(cancelSyncOrPoll : Boolean): Completable
}
