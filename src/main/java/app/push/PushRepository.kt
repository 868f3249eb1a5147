package app.push

import io.reactivex.Completable

/**
 * The device's push registration: the token from the messaging service, and push on or off per
 * tag ("news", "document", "enquiry") or altogether.
 */
interface PushRepository {
    fun handleToken(token: String)

    fun enablePush(tag: String): Completable

    fun disablePush(tag: String): Completable

    /**
     * Turns push off altogether, not per tag.
     */
    fun deactivate(): Completable
}
