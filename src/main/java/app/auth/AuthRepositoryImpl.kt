/*
 * Keeps the user's login state in shared preferences and exposes it as Rx streams. Credentials are
 * stored as a Basic authorization header. Login saves them and then runs a sync whose outcome sets
 * the verified flag. changePassword rewrites them after a server call, and logout deletes them at
 * the end of a cleanup chain. The PIN and unlock time also live in preferences, and logout clears
 * them along with the upload repositories' ids and web cookies.
 */
package app.auth

import android.util.Base64
import android.webkit.CookieManager
import app.util.Optional
import app.util.toOptional
import app.errors.InvalidLoginException
import app.network.HttpErrorWrapper
import com.f2prateek.rx.preferences2.RxSharedPreferences
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Credentials
import app.push.PushRepository
import retrofit2.HttpException
import sync.SyncController
import upload.UploadRepository
import java.nio.charset.StandardCharsets

/**
 * Each dependency is wrapped in Lazy, so it is created only when a method first calls get() on it.
 */
class AuthRepositoryImpl(
        sharedPreferences: RxSharedPreferences,
        private val syncRepository: Lazy<SyncController>,
        private val readRepositories: Lazy<@JvmSuppressWildcards Set<UploadRepository>>,
        private val updatePasswordRestService: Lazy<PasswordApi>,
        private val pushRepository: Lazy<PushRepository>
) : LoginRepository {

    /**
     * The verified flag behind isLoggedIn is kept apart from the stored credentials, which can
     * exist while this flag is still false.
     */
    private val loginVerified by lazy { sharedPreferences.getBoolean("login_verified", false) }

    /**
     * Holds the whole header string produced by Credentials.basic, which authorization streams
     * unchanged.
     */
    private val loginCredentials by lazy {
        sharedPreferences.getString("login_credentials")
    }

    /**
     * The header is decoded again on every read, and this returns null when no credentials are
     * stored.
     */
    private val readPassword: String? get() {
        return parseCredentials()?.let { it[1] }
    }

    private val readUsername: String? get() {
        return parseCredentials()?.let { it[0] }
    }

    private val lockPin by lazy {
        sharedPreferences.getString("lock_pin", "")
    }

    /**
     * Stored as a string and turned into an Int only in lockMinutes.
     */
    private val lockTime by lazy {
        sharedPreferences.getString("lock_time", "20")
    }

    private val unlockTime by lazy {
        sharedPreferences.getLong("unlock_time", 0L)
    }

    /**
     * Maybe.fromCallable completes empty when the callable returns null, so missing credentials
     * give an empty Maybe rather than an error.
     */
    private fun getPasswordSingle(): Maybe<String> = Maybe.fromCallable<String> { readPassword }.subscribeOn(Schedulers.io())

    private fun getUsernameSingle(): Maybe<String> = Maybe.fromCallable<String> { readUsername }.subscribeOn(Schedulers.io())

    // Decodes the stored "Basic" header back into [username, password].
    private fun parseCredentials(): Array<String>? {
        if (!loginCredentials.isSet) return null
        // Base64 flag 0 is Base64.DEFAULT. limit = 2 splits only at the first colon, so a password
        // containing colons stays whole: "Basic " plus base64 of "bob:a:b" yields ["bob", "a:b"].
        val result = String(
                Base64.decode(
                        loginCredentials
                                .get()
                                .replace("Basic ", "")
                                .toByteArray(),
                        0
                ),
                StandardCharsets.UTF_8
        ).split(":", limit = 2)
        return result.toTypedArray()
    }

    fun saveCredentials(username: String?, password: String?) {
        // Every credential change resets verification; login sets it from the sync result, a
        // password change once the new credentials are saved.
        loginVerified.set(false)
        // If either part is missing, the stored header is deleted rather than storing a partial
        // one; logout relies on this by passing two nulls.
        if (username == null || password == null) {
            loginCredentials.delete()
        } else {
            loginCredentials.set(
                    Credentials.basic(username, password, StandardCharsets.UTF_8)
            )
        }
    }


    /**
     * Runs last in logout; removeAllCookies(null) starts cookie removal without waiting on a
     * callback.
     */
    private fun clearUserData() {
        with(readRepositories.get()) {
            forEach { it.clearIds() }
        }

        lockPin.delete()
        unlockTime.delete()
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * Steps run in order: optional sync cancellation, then clearSynced, then local data clearing.
     * An error in any step skips the later ones.
     */
    private fun logoutCompletable(cancelSync: Boolean): Completable {
        return run {
            // Push deactivation is subscribed on its own with its errors swallowed and is not
            // awaited, so logout does not depend on its outcome.
            pushRepository.get().deactivate().onErrorComplete().subscribe()
            if (cancelSync)
                syncRepository.get().cancel()
            else
                Completable.complete()
        }.andThen(syncRepository.get().clearSynced())
                .andThen(Completable.fromAction { clearUserData() })
    }

    /**
     * The server call must complete before the username is read and the new pair saved. If no
     * username is stored, the Maybe is empty, so nothing is saved and the Completable still
     * completes.
     */
    override fun changePassword(password: String): Completable {
        return updatePasswordRestService.get().changePassword(password)
                .subscribeOn(Schedulers.io())
                .andThen(getUsernameSingle())
                .doOnSuccess { it ->
                    saveCredentials(
                            it,
                            password
                    )
                    // This must follow saveCredentials, which resets the flag to false; swapping
                    // the two calls would leave the user unverified.
                    loginVerified.set(true)
                }
                .ignoreElement()
                .onErrorResumeNext {
                    // Only HTTP 400 is wrapped in HttpErrorWrapper; every other error passes
                    // through unchanged.
                    Completable.error(if (it is HttpException && it.code() == 400) HttpErrorWrapper(it) else it)
                }
    }

    /**
     * rx-preferences emits the current value on subscription and then each change, and
     * distinctUntilChanged drops repeats.
     */
    override val authorization: Observable<String> get() = loginCredentials.asObservable().distinctUntilChanged()

    override val lastUnlockTime: Observable<Long> get() = unlockTime.asObservable().distinctUntilChanged().subscribeOn(Schedulers.io())

    override val isLoggedIn: Observable<Boolean> get() = loginVerified.asObservable().distinctUntilChanged()

    /**
     * An empty stored pin, which is also the default, is reported as an absent Optional.
     */
    override val pin: Observable<Optional<String>> get() =
            lockPin.asObservable().map { (if (it.isEmpty()) null else it).toOptional() }.distinctUntilChanged()
                    .subscribeOn(Schedulers.io())


    override val lockMinutes: Observable<Int> get() =
            lockTime.asObservable().map { it.toInt() }.distinctUntilChanged().subscribeOn(Schedulers.io())

    override fun setPin(pin: String): Completable =
            Completable.fromAction { lockPin.set(pin) }.subscribeOn(Schedulers.io())

    override fun resetUnlockTime(): Completable =
            Completable.fromAction { unlockTime.set(System.currentTimeMillis()) }.subscribeOn(Schedulers.io())

    override fun logout(cancelSync: Boolean): Completable {
        // defer postpones the push call and the building of the chain until subscription.
        // Credentials are deleted only if every cleanup step completes.
        return Completable.defer { logoutCompletable(cancelSync) }
                .subscribeOn(Schedulers.io())
                .doOnComplete { saveCredentials(null, null) }
    }

    /**
     * Credentials are saved before the sync starts. A completed sync gives true and
     * InvalidLoginException gives false, and the flag is set to that result. Any other error
     * clears the flag and reaches the caller.
     */
    override fun login(username: String, password: String): Single<Boolean> {
        return Completable.fromAction { saveCredentials(username, password) }
                .subscribeOn(Schedulers.io())
                .andThen(
                        syncRepository.get().sync(true)
                                .ignoreElements()
                                .toSingleDefault(true)
                                .onErrorResumeNext { if (it is InvalidLoginException) Single.just(false) else Single.error<Boolean>(it) }
                )
                .doOnSuccess {
                    loginVerified.set(
                            it
                    )
                }
                .doOnError { loginVerified.set(false) }
    }

    /**
     * Compares against the decoded stored password. When none is stored, toSingle substitutes a
     * default so zip still emits a result instead of failing.
     */
    override fun checkPassword(password: String): Single<Boolean> =
            Single.zip(
                    Single.just(password),
                    getPasswordSingle().toSingle(""),
                    { a: String, b: String -> a == b }
            )

    companion object
}
