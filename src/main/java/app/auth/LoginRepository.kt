/*
 * Reactive contract for session, PIN and lock state plus login, password and logout operations.
 * LoginViewModel combines isLoggedIn and pin with the config's pinEnabled flag into LoginData, and
 * starts a forced sync when isLoggedIn turns false.
 */
package app.auth

import app.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface LoginRepository {
    val isLoggedIn: Observable<Boolean>
    val authorization: Observable<String>
    val lastUnlockTime: Observable<Long>
    val lockMinutes: Observable<Int>
    val pin: Observable<Optional<String>>

    /**
     * The view model calls this only after rejecting a blank username or password.
     */
    fun login(username: String, password: String): Single<Boolean>

    fun checkPassword(password: String): Single<Boolean>

    fun setPin(pin: String): Completable

    fun changePassword(password: String): Completable

    fun resetUnlockTime(): Completable

    /**
     * Logs out; cancelSync first cancels a running sync.
     */
    fun logout(cancelSync : Boolean): Completable
}
