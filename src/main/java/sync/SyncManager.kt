/*
 * Coordinates synchronization on top of the shared sync manager. An incremental sync uploads
 * pending changes and then polls from the stored since value. A full resync polls from null with
 * forced user data and clears the sync state on success. Concurrent callers of each kind share one
 * in-flight CompletableSubject, guarded by @Synchronized and released in doOnTerminate and
 * doFinally. syncingSubject reports whether an incremental sync is running, lastSyncTime throttles
 * observeSyncStatus, and cancel ends the running chain and any waiting callers.
 */
package sync

import app.config.ConfigRepository
import app.sync3.ResyncListener
import app.sync3.SyncCompletedListener
import app.sync3.SyncData
import app.sync3.SyncPersistence
import app.sync3.SyncState
import app.sync3.Uploader
import app.util.Clock
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.CancellationException

class SyncManager(
    syncApiService: SyncRepository,
    persistenceRepository: SyncPersistence,
    configRepository: ConfigRepository,
    uploaders: Set<Uploader>,
    completedListeners: Set<@JvmWildcard SyncCompletedListener>,
    resyncCompletedListeners: Set<@JvmWildcard ResyncListener>,
) : app.sync3.SyncManager(
    persistenceRepository,
    syncApiService,
    uploaders,
    completedListeners,
    resyncCompletedListeners,
), SyncController {
    private val syncApi = syncApiService
    private val persistenceRepository = persistenceRepository
    private val configRepository = configRepository

    /**
     * Non-null while an incremental sync runs, so later startSync callers get this same subject
     * instead of starting a new run.
     */
    private var syncSubject: CompletableSubject? = null
    /**
     * Plays the same role for the full resync started by synchronize.
     */
    private var synchronizeSubject: CompletableSubject? = null
    /**
     * Starts as false, so the take(1) in observeSyncStatus gets a value at once.
     */
    private val syncingSubject = BehaviorSubject.createDefault(false)
    private var syncDisposable: Disposable? = null
    private var lastSyncTime: Long = 0L
    /**
     * Chooses the repository call by scope and runs it on the io scheduler. It then stores the
     * data with applySyncData against the same since value and runs the completion actions.
     */
    private fun poll(
        since: Long?,
        forceUserData: Boolean,
        scope: SyncController.SyncScope,
    ): Completable {
        val syncStream = when (scope) {
            SyncController.SyncScope.FULL -> syncApi.syncContracts(since, forceUserData)
            SyncController.SyncScope.DOCUMENTS -> syncApi.syncDocuments(since)
            SyncController.SyncScope.ENQUIRIES -> syncApi.syncEnquiries(since)
        }
        return syncStream
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { syncData ->
                Completable.fromAction {
                    applySyncData(syncData, since)
                }.andThen(syncCompletedActions(syncData))
            }
    }

    @Synchronized
    private fun startSync(
        forceUserData: Boolean,
        scope: SyncController.SyncScope,
    ): Completable {
        // A caller that joins a running sync has its own forceUserData and scope ignored.
        syncSubject?.let { return it }
        val subject = CompletableSubject.create()
        syncSubject = subject
        // Pending uploads must finish before the poll, so an upload error skips the poll and fails
        // the subject.
        syncDisposable = uploadPendingChanges()
            .ignoreElement()
            .andThen(poll(persistenceRepository.getLastSince(), forceUserData, scope))
            .doOnSubscribe {
                super.cancel()
                syncingSubject.onNext(true)
            }
            .doOnTerminate {
                // Released before its callers hear the end, so a caller that reacts starts a new sync.
                syncSubject = null
            }
            .doFinally {
                lastSyncTime = System.currentTimeMillis()
                // A sync started since the release keeps its own state.
                if (syncSubject == null || syncSubject === subject) {
                    syncSubject = null
                    syncDisposable = null
                    syncingSubject.onNext(false)
                }
            }
            .subscribe({
                // The subject caches its end, so callers who subscribe after it finishes still see
                // the completion or the error.
                subject.onComplete()
            }, {
                subject.onError(it)
            })

        return subject
    }

    @Synchronized
    override fun synchronize(): Completable {
        synchronizeSubject?.let {
            return it
        }
        val subject = CompletableSubject.create()
        synchronizeSubject = subject

        // The full resync uses a null since and forced user data, and it neither updates
        // lastSyncTime nor changes syncingSubject.
        syncDisposable = poll(null, true, SyncController.SyncScope.FULL)
            .doOnComplete {
                // The state is cleared only on success, not on error or disposal.
                persistenceRepository.clearSyncState()
            }
            .doOnTerminate {
                synchronizeSubject = null
            }
            .doFinally {
                if (synchronizeSubject == null || synchronizeSubject === subject) {
                    synchronizeSubject = null
                    syncDisposable = null
                }
            }
            .subscribe({
                subject.onComplete()
            }, {
                subject.onError(it)
            })

        return subject
    }

    override fun observeSyncStatus(): Observable<SyncState> {
        // lastSyncTime is read when this method is called, not on subscription. For example, a
        // last sync 60000 ms ago gives 60000 < 120000, so nothing is emitted; after 120001 ms the
        // check is passed.
        return Observable.just(lastSyncTime)
            .flatMap {
                if (it + SYNC_THRESHOLD > Clock.now()) {
                    return@flatMap Observable.empty<SyncState>()
                }
                // The flag is true when the config asks to always poll or when a sync is already
                // running. For example, alwaysPoll false and syncing true gives true.
                return@flatMap Observable.combineLatest(
                    configRepository.getAlwaysPoll().take(1),
                    syncingSubject.take(1),
                    { c, b -> c || b }
                ).flatMap { forceUserData ->
                    val op = if (forceUserData) {
                        val hasPendingResync = persistenceRepository.hasPendingResync()
                        val lastSince = persistenceRepository.getLastSince()
                        // Full resynchronization only when a resync is pending and an earlier sync exists
                        if (hasPendingResync && lastSince != null) {
                            // A failed resync is reported as RESYNC_REQUIRED instead of an error.
                            synchronize()
                                .andThen(Observable.just(SyncState.COMPLETED))
                                .onErrorReturnItem(SyncState.RESYNC_REQUIRED)
                        } else {
                            // Despite the true flag, this sync does not force user data, and it
                            // joins any sync already running.
                            startSync(forceUserData = false, scope = SyncController.SyncScope.FULL)
                                .andThen(Observable.just(SyncState.COMPLETED))
                        }
                    } else {
                        // Delegates to the inherited sync without forcing a full personal sync.
                        sync(forceFullPersonalSync = false)
                    }
                    return@flatMap op
                }.doOnDispose {
                    // restarts the sync interval
                    lastSyncTime = Clock.now()
                }
            }
    }

    override fun synchronizeForced(forceUserData: Boolean): Completable {
        return startSync(forceUserData, scope = SyncController.SyncScope.FULL)
    }

    override fun synchronizeWithScope(scope: SyncController.SyncScope): Completable {
        return startSync(forceUserData = false, scope = scope)
    }

    override fun resetLastSyncTime() {
        // Zero lets the next observeSyncStatus pass the threshold check at once.
        lastSyncTime = 0
    }

    override fun observeSyncing(): Observable<Boolean> {
        return syncingSubject
    }

    override fun cancel(): Completable {
        // The local subjects are ended only after the parent's cancel completes.
        return super.cancel()
            .doOnComplete {
                // These are captured before dispose, because disposing runs doFinally, which can
                // null the fields.
                val runningSync = syncSubject
                val runningResync = synchronizeSubject
                syncDisposable?.dispose()
                syncDisposable = null
                // Waiting incremental callers see completion, while resync callers get a
                // CancellationException.
                runningSync?.onComplete()
                runningResync?.onError(CancellationException())
            }
    }

    override fun syncCompletedActions(syncData: SyncData): Completable {
        return super.syncCompletedActions(syncData)
            .onErrorResumeNext { t ->
                if (t.cause is InterruptedException) {
                    Completable.complete()
                } else {
                    Completable.error(t)
                }
            }
    }

    companion object {
        /**
         * 120000 ms between automatic syncs in observeSyncStatus.
         */
        private const val SYNC_THRESHOLD = 2 * 60 * 1000L // 2 Minutes
    }
}
