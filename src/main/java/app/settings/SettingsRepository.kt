/*
 * Contract for switching each push category on or off, with each switch reported as a Completable.
 */
package app.settings

import io.reactivex.Completable

interface SettingsRepository {
    fun updateNewsPush(activated: Boolean): Completable

    fun updateDocumentPush(activated: Boolean): Completable

    fun updateEnquiryPush(activated: Boolean): Completable
}
