/*
 * Stores the push token and forwards device registration and push on/off requests to the server
 * repository, which Dagger's Lazy supplies on first use. handleToken saves the token before
 * registering. A registration failure is only logged, and a null result from registerDevice sends
 * nothing.
 */
package messaging

import android.util.Log
import app.push.PushPersistenceRepository
import app.push.PushRepository
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class PushRegistrationRepositoryImpl(
    private val tokenStore: PushPersistenceRepository,
    private val pushRepository: Lazy<repository.PushRepository>,
) : PushRepository {

    /**
     * Keeps the token and registers it with the server when a user is logged in.
     */
    override fun handleToken(token: String) {
        tokenStore.token = token
        pushRepository.get().registerDevice(token, tokenStore.installationId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({}, { Log.e("PUSH", "Registering the push token failed", it) })
    }

    /**
     * defer postpones reading the installation id and fetching the repository until subscription,
     * and subscribeOn puts that work on the io scheduler.
     */
    override fun enablePush(tag: String): Completable =
        Completable.defer { pushRepository.get().reactivatePush(tokenStore.installationId, tag) }
            .subscribeOn(Schedulers.io())

    override fun disablePush(tag: String): Completable =
        Completable.defer { pushRepository.get().deactivatePush(tokenStore.installationId, tag) }
            .subscribeOn(Schedulers.io())

    /**
     * Unlike disablePush, this passes a null tag.
     */
    override fun deactivate(): Completable =
        Completable.defer { pushRepository.get().deactivatePush(tokenStore.installationId, null) }
            .subscribeOn(Schedulers.io())
}
