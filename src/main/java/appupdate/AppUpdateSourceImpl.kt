/*
 * Tracks Google Play in-app update info, turns it into an UpdateState stream, and starts,
 * completes or dismisses updates. A shared stream polls the update info while the injected
 * BooleanFlowProvider's flow is true, and caches each successful result in latestInfo.
 * getUpdateState combines that stream with two persisted preferences: the required-update flag and
 * the optional-dismiss timestamp. startAppUpdate uses the cached info if there is any, otherwise
 * it fetches the info. It then launches the flow and relays install states until a final status
 * arrives.
 */
package appupdate

import android.text.format.DateUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.base.BooleanFlowProvider
import app.util.Optional
import app.util.value
import app.util.toOptional
import app.util.unwrapSingle
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit.MILLISECONDS

class AppUpdateSourceImpl(
    private val appUpdateManager: AppUpdateManager,
    appRepository: BooleanFlowProvider,
    sharedPreferences: RxSharedPreferences
) : AppUpdateSource {
    /**
     * Last AppUpdateInfo from a successful fetch. It stays null until a fetch succeeds,
     * resolveUpdateInfo reuses it, and startAppUpdate clears it after launching a flow.
     */
    private var latestInfo: AppUpdateInfo? = null

    /**
     * Persisted flag that forces the required states in getUpdateState and makes startAppUpdate
     * use IMMEDIATE instead of FLEXIBLE. It defaults to false.
     */
    private val updateRequired = sharedPreferences.getBoolean("update_required", false)

    /**
     * Epoch milliseconds of the last optional-update dismissal. The default 0 means the one-day
     * dismissal window has already expired.
     */
    private val dismissTimestamp = sharedPreferences.getLong("optional_dismiss", 0L)

    /**
     * Source of app update information.
     *
     * The same object is emitted to multiple subscribers, so use of `share` is required to prevent multiple
     * subscriptions to the Google API.
     */
    private val updateInfoSource = appRepository.getFlow()
        .switchMap { foreground ->
            if (foreground) {
                (Observable.interval(0, 300000, MILLISECONDS))
                    .switchMapSingle {
                        // Polling fetches at once (delay 0) and then every 300000 ms. A newer tick
                        // disposes a still-pending fetch. A failed fetch becomes an empty
                        // Optional, so the error does not end the polling.
                        fetchAppUpdateInfo().onErrorReturnItem((null as AppUpdateInfo?).toOptional())
                    }
            } else {
                // When the flow emits false, polling is disposed and an empty Optional is emitted,
                // which getUpdateState treats as having no update info.
                Observable.just((null as AppUpdateInfo?).toOptional())
            }
        }
        .share()

    /**
     * Mark an update as required.
     */
    override fun markUpdateRequired(): Completable =
        Completable.fromAction(this::setUpdateRequired)
            .subscribeOn(Schedulers.io())

    /**
     * Check the current staleness of updates. This can be used to compare what behaviour the
     * app should show to the user.
     */
    override fun getUpdateState(): Observable<UpdateState> {
        val requiredUpdateSource = updateRequired.asObservable()
            .subscribeOn(Schedulers.io())

        // Starts with an empty Optional so combineLatest can emit before the first fetch finishes.
        val updateInfoSource = this.updateInfoSource
            .startWith((null as AppUpdateInfo?).toOptional())

        val optionalDismissedSource = dismissTimestamp.asObservable()
            .subscribeOn(Schedulers.io())
            .switchMap {
                // Time left in the one-day dismissal window. For example, a dismissal five hours
                // ago leaves 19 hours, so false is emitted now and true after 19 hours.
                val millisUntilDismissed = it + DateUtils.DAY_IN_MILLIS - System.currentTimeMillis()
                if (millisUntilDismissed > 0) {
                    Observable.timer(millisUntilDismissed, MILLISECONDS)
                        .map { true }
                        .startWith(false)
                } else {
                    Observable.just(true)
                }
            }

        // Emits once all three sources have emitted, then recomputes on any change.
        // distinctUntilChanged drops repeats, for example from polls that return unchanged info.
        return Observable.combineLatest(
            requiredUpdateSource,
            updateInfoSource,
            optionalDismissedSource
        ) { requiredUpdateAvailable, optionalUpdateInfo, showOptional ->
            val updateInfo = optionalUpdateInfo.value

            // Required when the fetched version code is at least 300000 or the persisted flag is
            // set. With the flag set but no info yet, this branch gives REQUIRED_UNAVAILABLE.
            if ((updateInfo?.availableVersionCode() ?: 0) >= 300000 || requiredUpdateAvailable) {
                if (updateInfo?.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    UpdateState.REQUIRED_IN_PROGRESS
                } else if (updateInfo != null && updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    UpdateState.REQUIRED_AVAILABLE
                } else {
                    UpdateState.REQUIRED_UNAVAILABLE
                }
            } else if (updateInfo?.installStatus() == InstallStatus.DOWNLOADED) {
                UpdateState.OPTIONAL_DOWNLOADED
            } else if (updateInfo != null && updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                && showOptional
            ) {
                UpdateState.OPTIONAL_AVAILABLE
            } else {
                UpdateState.CURRENT
            }
        }
            .distinctUntilChanged()
    }

    /**
     * Initiate an immediate completion of a downloaded flexible update.
     */
    override fun completeUpdate(): Completable =
        Completable.fromAction(this::completeUpdateInternal)

    /**
     * Mark the optional app update as dismissed.
     */
    override fun dismissOptionalUpdate(): Completable =
        Completable.fromAction(this::markDismissed)
            .subscribeOn(Schedulers.io())

    /**
     * Clear the required update flag.
     */
    override fun updateCompleted() {
        // Writes on the calling thread, whereas markUpdateRequired writes on the io scheduler.
        updateRequired.set(false)
    }

    /**
     * Prompt the user to start the app update.
     */
    override fun startAppUpdate(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>): Observable<InstallState> =
        deferredUpdateInfo()
            .unwrapSingle()
            .flatMapObservable { updateInfo ->
                Observable.create<InstallState> { emitter ->
                    val listener = InstallStateUpdatedListener { state ->
                        emitter.onNext(state)
                        // Complete once the install reaches a final status.
                        if (state.installStatus() in listOf(InstallStatus.INSTALLED, InstallStatus.FAILED, InstallStatus.CANCELED)) {
                            emitter.onComplete()
                        }
                    }
                    // The listener is registered before the flow starts so that the flow's install
                    // states reach the emitter. It is unregistered when the subscription is
                    // disposed.
                    appUpdateManager.registerListener(listener)
                    appUpdateManager.startUpdateFlowForResult(
                        updateInfo,
                        activityResultLauncher,
                        AppUpdateOptions.defaultOptions(if (updateRequired.get()) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
                    )
                    emitter.setCancellable {
                        appUpdateManager.unregisterListener(listener)
                    }

                    // Clears the cache so a later startAppUpdate fetches fresh info instead of
                    // reusing this one.
                    latestInfo = null
                }
            }

    private fun fetchAppUpdateInfo(): Single<Optional<AppUpdateInfo>> =
        Single.create(this::subscribeToUpdateInfo)

    private fun subscribeToUpdateInfo(emitter: SingleEmitter<Optional<AppUpdateInfo>>) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The info is cached before it is emitted, so resolveUpdateInfo can reuse it.
        appUpdateInfoTask.addOnSuccessListener { info ->
            latestInfo = info
            emitter.onSuccess(info.toOptional())
        }
        appUpdateInfoTask.addOnFailureListener { emitError(emitter, it) }
    }

    private fun emitError(
        emitter: SingleEmitter<Optional<AppUpdateInfo>>,
        e: Throwable
    ) {
        emitter.onError(e)
    }

    /**
     * Deferred so latestInfo is read when the Single is subscribed, not when startAppUpdate is
     * called.
     */
    private fun deferredUpdateInfo(): Single<Optional<AppUpdateInfo>> =
        Single.defer { resolveUpdateInfo() }

    private fun resolveUpdateInfo(): SingleSource<Optional<AppUpdateInfo>> =
        latestInfo?.run { Single.just(toOptional()) } ?: fetchAppUpdateInfo()

    private fun setUpdateRequired() {
        updateRequired.set(true)
    }

    private fun completeUpdateInternal() {
        // Runs on whichever thread subscribes, because completeUpdate adds no subscribeOn.
        appUpdateManager.completeUpdate()
    }

    private fun markDismissed() {
        dismissTimestamp.set(System.currentTimeMillis())
    }

    companion object {
    }
}
