/*
 * Keeps local data in step with the server: pending local changes are uploaded through every
 * uploader, then sync data is fetched from the REST service since the stored timestamp, written
 * into persistence, and passed to the listeners. Callers that arrive while work is running share
 * it. A running sync is shared through the subject in currentSync, and a running resync through
 * the subject in cancelSubject. Each field is cleared when its work ends, so the next call starts
 * anew. syncDisposable holds the running subscription so that cancel() can dispose it and end the
 * shared subjects.
 */
package app.sync3

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass

open class SyncManager(
  private val persistenceRepository: SyncPersistence,
  private val syncRestService: SyncRestService,
  private val uploaders: Set<Uploader>,
  private val syncCompletedListeners: Set<SyncCompletedListener>,
  private val resyncCompletedListeners: Set<ResyncListener>
) : SyncController {

  private var currentSync: PublishSubject<SyncState>? = null

  private var cancelSubject: CompletableSubject? = null

  private var syncDisposable: Disposable? = null

  /**
   * Synchronized so that two callers can never both find no subject and start two resyncs. A
   * resync fetches with since null, which always takes the full-replace path in applySyncData, and
   * then runs the resync listeners.
   */
  @Synchronized
  private fun startOrContinueResynchronize(): Completable {
    val cancelSubject = cancelSubject
    return if (cancelSubject != null) {
      cancelSubject
    } else {
      CompletableSubject.create().also { subject ->
        this.cancelSubject = subject
        syncDisposable = getSyncData(null, false)
            .andThen(resyncCompletedActions())
            .doOnTerminate {
              // released before its callers hear the end, so a caller that reacts starts anew
              this.cancelSubject = null
            }
            .doFinally {
              // The identity check stops this run's disposal from clearing a subject that a newer
              // resync has set since.
              if (this.cancelSubject === subject) this.cancelSubject = null
            }
            .subscribe(
                {
                  subject.onComplete()
                },
                {
                  subject.onError(it)
                }
            )
      }
    }
  }

  /**
   * When a resync is pending and a timestamp is stored, the resync path is returned without
   * touching currentSync. Otherwise one subject is created and shared by every caller until the
   * sync ends.
   */
  @Synchronized
  private fun startOrContinueSync(forceFullPersonalSync: Boolean): Observable<SyncState> {
    val currentSync = currentSync
    return if (currentSync != null) {
      currentSync
    } else {
      val pendingResync = persistenceRepository.hasPendingResync()
      val lastSince = persistenceRepository.getLastSince()
      // a pending resync is finished first instead of an incremental sync
      if (pendingResync && lastSince != null) {
        // A failed resync shows up as a RESYNC_REQUIRED item instead of an error. Sharing of
        // concurrent callers happens inside resynchronize().
        resynchronize()
            .toSingleDefault(SyncState.COMPLETED)
            .toObservable()
            .onErrorReturnItem(SyncState.RESYNC_REQUIRED)
      } else {
        PublishSubject.create<SyncState>().also { subject ->
          this.currentSync = subject
          // The upload result is ignored, so the fetch runs whether or not anything was uploaded.
          // An upload error fails the whole sync.
          syncDisposable = uploadPendingChanges()
              .flatMap {
                getSyncData(lastSince, forceFullPersonalSync).toSingleDefault(SyncState.COMPLETED)
              }
              .toObservable()
              .doOnTerminate {
                this.currentSync = null
              }
              .doFinally {
                if (this.currentSync === subject) this.currentSync = null
              }
              .subscribe(
                  {
                    subject.onNext(it)
                  },
                  {
                    subject.onError(it)
                  },
                  {
                    subject.onComplete()
                  }
              )
        }
      }
    }
  }

  /**
   * Deferred so that the running-sync check happens at subscription time, not when sync() is
   * called.
   */
  override fun sync(forceFullPersonalSync: Boolean): Observable<SyncState> =
      Observable.defer { startOrContinueSync(forceFullPersonalSync) }

  override fun clearSynced(): Completable = Completable.fromAction {
    clearSyncedData(false)
  }.subscribeOn(Schedulers.io())

  override fun resynchronize(): Completable = Completable.defer { startOrContinueResynchronize() }

  /**
   * The subscription is disposed first, so nothing more reaches the subjects from it. Sync
   * subscribers then see a normal completion, while resync subscribers get a
   * CancellationException.
   */
  override fun cancel(): Completable = Completable.fromAction {
    val runningSync = currentSync
    val runningResync = cancelSubject
    syncDisposable?.also {
      it.dispose()
      syncDisposable = null
    }
    runningSync?.onComplete()
    runningResync?.onError(CancellationException())
  }

  /**
   * Resets the stored timestamp and sync state, so the next sync fetches with since null.
   */
  protected fun clearSyncedData(personalSyncPending: Boolean) {
    persistenceRepository.setPersonalSyncPending(personalSyncPending)
    persistenceRepository.setLastSince(null)
    persistenceRepository.clearSyncState()
  }

  /**
   * Listeners are notified only after applySyncData returns. If applying throws, they are never
   * called.
   */
  protected fun getSyncData(since: Long?, forceFullPersonalSync: Boolean): Completable =
      syncRestService.getSyncData(since, forceFullPersonalSync)
          .subscribeOn(Schedulers.io())
          .flatMapCompletable { syncData ->
            Completable.fromAction { applySyncData(syncData, since) }
                .andThen(syncCompletedActions(syncData))
          }

  @Suppress("UNCHECKED_CAST")
  protected fun applySyncData(syncData: SyncData, since: Long?) {
    // a first or full sync replaces everything stored so far
    if (since == null || syncData.full == true) {
      clearSyncedData(true)
    }
    syncData.models.forEach { modelSyncEntry ->
      val modelSource = modelSyncEntry.source ?: return@forEach
      persistenceRepository.saveModels(modelSyncEntry.clazz as KClass<Any>, modelSource.changed)
      // These checks are independent, so a source of several kinds would have each matching
      // deletion list saved.
      if (modelSource is IdModelSource<*>) {
        persistenceRepository.saveLongModels(modelSyncEntry.clazz, modelSource.deleted)
      }
      if (modelSource is UuidModelSource<*>) {
        persistenceRepository.saveUuidModels(modelSyncEntry.clazz, modelSource.deleted)
      }
      if (modelSource is StringModelSource<*>) {
        persistenceRepository.saveStringModels(modelSyncEntry.clazz, modelSource.deleted)
      }
    }
    syncData.singles.forEach { singleSyncEntry ->
      singleSyncEntry.data?.also {
        persistenceRepository.saveModel(singleSyncEntry.clazz as KClass<Any>, it)
      }
    }
    syncData.modelLists.forEach { modelListSyncEntry ->
      modelListSyncEntry.data?.also {
        // A model list replaces every stored instance of its class rather than merging with it.
        persistenceRepository.deleteAllOf(modelListSyncEntry.clazz)
        persistenceRepository.saveModels(modelListSyncEntry.clazz as KClass<Any>, it)
      }
    }
    // The timestamp is written last, so a failure partway through never records it.
    persistenceRepository.setLastSince(syncData.timestamp)
  }

  /**
   * This emits true if any uploader reports true. For example, results false, true give true. It
   * emits false when every uploader reports false or the set is empty.
   */
  protected fun uploadPendingChanges(): Single<Boolean> =
      Observable.fromIterable(uploaders)
          .observeOn(Schedulers.io())
          .flatMapSingle { it.upload(UploadState.NEW) }
          .filter { it }
          .last(false)

  /**
   * Merged listeners run together, and an error from any one of them fails the whole Completable.
   */
  protected open fun resyncCompletedActions(): Completable =
      Completable.merge(resyncCompletedListeners.map { it.onResyncCompleted() })

  protected open fun syncCompletedActions(syncData: SyncData): Completable =
      Completable.merge(syncCompletedListeners.map { it.onSyncCompleted(syncData) })

}
