package repository

import io.reactivex.Completable

/**
 * The push endpoints of the server for this device.
 */
interface PushRepository {
    /**
     * Unlike the other two calls, the result may be null.
     */
    fun registerDevice(token: String, installationId: String): Completable?

    fun reactivatePush(installationId: String, tag: String?): Completable

    /**
     * The tag may be null; both calls address the device by installation id.
     */
    fun deactivatePush(installationId: String, tag: String?): Completable
}
