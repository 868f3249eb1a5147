/*
 * Runs the sync REST calls and turns their Changes into SyncData. Each call goes through
 * handleRestCall, which checks whether the language has changed since the last completed sync. It
 * passes that flag to the server as forceTranslationSync and also to FilteredSyncData. Failures
 * are mapped by HTTP code: 401 and 403 log out and emit InvalidLoginException, 426 marks an app
 * update as required, and 501 logs out and emits ClientDeactivatedException. onSyncCompleted saves
 * the language that the latest call stored in pendingLanguage, so it must run after that call.
 */
package sync

import appupdate.AppUpdateSource
import de.miritra.brarator.contract.Contract
import de.miritra.brarator.contract.ContractType
import de.miritra.brarator.enquiry.EnquiryState
import de.miritra.brarator.savings.accountactivity.AccountActivity
import de.miritra.brarator.savings.payoutrequest.PayoutRequest
import de.miritra.brarator.sync.Changes
import de.miritra.brarator.translation.Translation
import app.base.AppVersionInfo
import java.net.HttpURLConnection
import app.sync3.SyncCompletedListener
import app.sync3.SyncData
import app.sync3.SyncRestService
import app.auth.LoginRepository
import dagger.Lazy
import app.errors.ClientDeactivatedException
import retrofit2.HttpException
import app.errors.InvalidLoginException
import io.reactivex.Completable
import io.reactivex.Single
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.exceptions.CompositeException
import app.network.HttpError

class SyncRepository(
    private val restService: SyncApi,
    private val sharedPreferences: RxSharedPreferences,
    private val applicationUtils: AppVersionInfo,
    private val loginRepository: Lazy<LoginRepository>,
    private val appUpdateRepository: Lazy<AppUpdateSource>,
) : SyncRestService, SyncCompletedListener {
    /**
     * Language of the most recent request, set by handleRestCall and saved only when
     * onSyncCompleted runs; while it is null, nothing is saved.
     */
    private var pendingLanguage: String? = null

    override fun getSyncData(
        lastSyncTimestamp: Long?,
        forceFullPersonalSync: Boolean,
    ): Single<SyncData> {
        return handleRestCall { filterSyncedTypes ->
            restService.fetchChanges(
                since = lastSyncTimestamp.takeUnless { forceFullPersonalSync },
                forceTranslationSync = filterSyncedTypes,
            )
        }
    }

    override fun onSyncCompleted(syncData: SyncData): Completable {
        return Completable.fromAction {
            saveSyncedLanguage()
        }
    }

    fun syncContracts(
        lastSyncTimestamp: Long?,
        forceFullPersonalSync: Boolean,
    ): Single<SyncData> {
        return handleRestCall {
            restService.poll(
                since = lastSyncTimestamp,
                forceUserData = forceFullPersonalSync,
                forceTranslationSync = it,
            )
        }
    }

    fun syncEnquiries(lastSyncTimestamp: Long?) =
        handleRestCall {
            restService.pollEnquiries(since = lastSyncTimestamp, forceTranslationSync = it)
        }

    fun syncDocuments(lastSyncTimestamp: Long?) =
        handleRestCall {
            restService.pollDocuments(since = lastSyncTimestamp, forceTranslationSync = it)
        }

    private val syncedLanguage: Preference<String> get() = sharedPreferences.getString("synced_language")

    private fun handleRestCall(call: (Boolean) -> Single<Changes>): Single<SyncData> {
        // With no saved language the flag is false, so the first sync is unfiltered; for example,
        // a saved "de" with locale "en" gives true.
        val currentLanguage = applicationUtils.locale.language
        // True when the language has changed since the last completed sync
        val filterSyncedTypes =
            syncedLanguage.isSet && syncedLanguage.get() != currentLanguage
        // Set before the call runs, so completion saves the language that was requested; any later
        // call overwrites it.
        pendingLanguage = currentLanguage
        return call(filterSyncedTypes)
            .map<SyncData> { FilteredSyncData(it, filterSyncedTypes) }
            .onErrorResumeNext { handleRestError(it) }
    }

    private fun getErrorCode(exception: Throwable): Int? {
        return when (exception) {
            is HttpError -> exception.code
            is HttpException -> exception.code()
            else -> null
        }
    }

    /**
     * A CompositeException is unpacked so that a known HTTP code in any inner error is acted on.
     * The first inner error with a matching code decides the result; otherwise the original
     * exception is emitted again.
     */
    private fun handleRestError(exception: Throwable): Single<SyncData> {
        val exceptions =
            if (exception is CompositeException) {
                exception.exceptions
            } else {
                listOf(exception)
            }
        for (e in exceptions) {
            when (getErrorCode(e)) {
                // andThen subscribes to the error only after the Completable finishes, so the
                // logout is done before the error is emitted.
                HttpURLConnection.HTTP_UNAUTHORIZED,
                HttpURLConnection.HTTP_FORBIDDEN,
                -> return loginRepository.get().logout(false)
                    .andThen(Single.error(InvalidLoginException()))

                // Upgrade required
                426 -> return appUpdateRepository.get().markUpdateRequired()
                    .andThen(Single.error(exception))

                // Logs out as with 401 or 403, but emits a different exception.
                HttpURLConnection.HTTP_NOT_IMPLEMENTED ->
                    return loginRepository.get().logout(false)
                        .andThen(Single.error(ClientDeactivatedException()))
            }
        }
        return Single.error(exception)
    }

    private fun saveSyncedLanguage() {
        pendingLanguage?.let { syncedLanguage.set(it) }
    }

    companion object {
        /**
         * Types whose models become list entries after a language change; see FilteredSyncData.
         */
        internal val syncedTypes =
            setOf(
                AccountActivity::class,
                Contract::class,
                ContractType::class,
                EnquiryState::class,
                PayoutRequest::class,
                Translation::class,
            )
    }
}
