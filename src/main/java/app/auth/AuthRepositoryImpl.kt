package app.auth

import android.util.Base64
import android.webkit.CookieManager
import app.util.Optional
import app.util.toOptional
import mb.a_2
import network.AuthenticationException
import network.HttpErrorWrapper
import network.HttpException
import okhttp3.Credentials
import push.PushRepository
import sa.b_2
import sa.g_2
import sa.l_2
import sa.r_2
import sync.SyncController
import u2.h_2
import upload.UploadRepository
import java.nio.charset.StandardCharsets

class AuthRepositoryImpl(
        sharedPreferences: h_2,
        private val syncRepository: n6.a_2<SyncController>,
        private val readRepositories: n6.a_2<@JvmSuppressWildcards Set<UploadRepository>>,
        private val updatePasswordRestService: n6.a_2<PasswordApi>,
        private val pushRepository: n6.a_2<PushRepository>
) : LoginRepository {

    private val loginVerified by lazy { sharedPreferences.b("login_verified", false) }

    private val loginCredentials by lazy {
        sharedPreferences.g("login_credentials")
    }

    private val readPassword: String? get() {
        return parseCredentials()?.let { it[1] }
    }

    private val readUsername: String? get() {
        return parseCredentials()?.let { it[0] }
    }

    private val lockPin by lazy {
        sharedPreferences.h("lock_pin", "")
    }

    private val lockTime by lazy {
        sharedPreferences.h("lock_time", "20")
    }

    private val unlockTime by lazy {
        sharedPreferences.e("unlock_time", 0L)
    }

    private fun getPasswordSingle(): g_2<String> = g_2.j<String> { readPassword }.r(a_2.c())

    private fun getUsernameSingle(): g_2<String> = g_2.j<String> { readUsername }.r(a_2.c())

    // Decodes the stored "Basic" header back into [username, password].
    private fun parseCredentials(): Array<String>? {
        if (!loginCredentials.a()) return null
        val result = String(
                Base64.decode(
                        loginCredentials
                                .get()
                                .replace("Basic ", "")
                                .toByteArray(),
                        0
                ),
                StandardCharsets.UTF_8
        ).split(":".toRegex())
        // The decoded text is split on every colon, so a password containing ":" comes back cut at
        // its first colon; trailing empty parts are dropped, so an empty password yields a
        // one-element array and index 1 throws.
        return result.dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    fun saveCredentials(username: String?, password: String?) {
        // Every credential change resets verification, so a new password counts only after a
        // successful login re-sets it.
        loginVerified.set(false)
        if (username == null || password == null) {
            loginCredentials.c()
        } else {
            loginCredentials.set(
                    Credentials.basic(username, password, StandardCharsets.UTF_8)
            )
        }
    }


    private fun clearUserData() {
        with(readRepositories.get()) {
            forEach { it.clearIds() }
        }

        lockPin.c()
        unlockTime.c()
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * Order matters: sync is cancelled or skipped, then reset, and only then is user data cleared,
     * so a running sync cannot write ids back after they are wiped.
     */
    private fun logoutCompletable(cancelSyncOrPoll: Boolean): b_2 {
        return run {
            // Push deactivation is subscribed here, fire-and-forget, so logout does not wait for
            // it or fail on its errors.
            pushRepository.get().deactivate().v().y()
            if (cancelSyncOrPoll)
                syncRepository.get().cancel()
            else
                b_2.k()
        }.f(syncRepository.get().reset())
                .f(b_2.s { clearUserData() })
    }

    override fun updatePassword(password: String): b_2 {
        return updatePasswordRestService.get().changePassword(password)
                .B(a_2.c())
                .g(getUsernameSingle())
                .d { it ->
                    saveCredentials(
                            it,
                            password
                    )
                }
                .k()
                .x {
                    // Only HTTP 400 is wrapped; other errors pass through unchanged.
                    b_2.r(if (it is HttpException && it.code() == 400) HttpErrorWrapper(it) else it)
                }
    }

    override fun getUsername(): l_2<String> = loginCredentials.b().u()

    override fun getLastSyncTime(): l_2<Long> = unlockTime.b().u().m0(a_2.c())

    override fun isLoggedIn(): l_2<Boolean> = loginVerified.b().u()

    override fun getClientName(): l_2<Optional<String>> =
            lockPin.b().W { (if (it.isEmpty()) null else it).toOptional() }.u()
                    .m0(a_2.c())


    override fun getFailedAttempts(): l_2<Int> =
            lockTime.b().W { it.toInt() }.u().m0(a_2.c())

    override fun setPin(pin: String): b_2 =
            b_2.s { lockPin.set(pin) }.B(a_2.c())

    override fun sync(): b_2 =
            b_2.s { unlockTime.set(System.currentTimeMillis()) }.B(a_2.c())

    override fun setSyncPaused(cancelSyncOrPoll: Boolean): b_2 {
        return b_2.m { logoutCompletable(cancelSyncOrPoll) }
                .B(a_2.c())
                .o { saveCredentials(null, null) }
    }

    override fun login(username: String, password: String): r_2<Boolean> {
        // Credentials are stored first because the sync below authenticates with them; an
        // AuthenticationException maps to false, other errors propagate.
        return b_2.s { saveCredentials(username, password) }
                .B(a_2.c())
                .i(
                        syncRepository.get().sync(true)
                                .F(true)
                                .s { if (it is AuthenticationException) r_2.p(false) else r_2.h<Boolean>(it) }
                )
                .g {
                    loginVerified.set(
                            it
                    )
                }
                .f { loginVerified.set(false) }
    }

    override fun checkPassword(password: String): r_2<Boolean> =
            r_2.A(
                    r_2.p(password),
                    getPasswordSingle().u(""),
                    { a: String, b: String -> a == b }
            )

    companion object
}
