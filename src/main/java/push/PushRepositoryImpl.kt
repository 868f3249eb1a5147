/*
 * Implements PushRepository over PushRestService and adds login handling: registration is sent
 * only for logged-in users, and deactivation sends the stored authorization, while reactivation is
 * forwarded unchanged.
 */
package push

import android.util.Log
import app.auth.LoginRepository
import repository.PushRepository
import io.reactivex.Completable

class PushRepositoryImpl(
    private val restService: PushRestService,
    private val loginRepository: LoginRepository,
) : PushRepository {
    override fun registerDevice(token: String, installationId: String): Completable? {
        if (loginRepository.isLoggedIn.blockingFirst()) {
            Log.d("PUSH", "Registering push token")
            return restService.registerDevice(token, installationId)
        }

        // Null means no request was built, so callers must check for it before subscribing.
        return null
    }

    override fun reactivatePush(installationId: String, tag: String?): Completable {
        return restService.reactivatePush(installationId, tag)
    }

    override fun deactivatePush(installationId: String, tag: String?): Completable {
        // Throws if no login is stored; the stored Authorization value is sent.
        return restService.deactivatePush(installationId, loginRepository.authorization.blockingFirst(), tag)
    }
}
