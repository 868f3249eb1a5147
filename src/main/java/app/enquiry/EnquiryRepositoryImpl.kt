/*
 * Serves enquiry data by combining two stores, one for enquiries already on the server and one for
 * locally created enquiries that are not yet sent, and sends new enquiries as multipart HTTP
 * requests. Most reads are RxJava streams subscribed on the io scheduler, and the combined lists
 * merge both stores. A string-set preference holds the ids of enquiries marked read: markAsRead
 * adds to it and schedules the uploader job, markUploaded removes from it, and resetPending trims
 * it. Every read-modify-write of that set runs under the shared lock. Creating an enquiry locally
 * or closing one starts an enquiries sync.
 */
package app.enquiry

import app.sync3.UploadState
import app.util.LocalFileUtils
import de.miritra.brarator.core.LocalFile
import de.miritra.brarator.enquiry.EnquiryDetails
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.network.HttpErrorWrapper
import retrofit2.HttpException
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import sync.SyncController
import app.sync6.UploaderJobRepository
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.UUID

class EnquiryRepositoryImpl constructor(
    private val enquiryDao: EnquiryRepository,
    private val createDao: CreateEnquiryRepository,
    sharedPreferences: RxSharedPreferences,
    private val recentItems: Int,
    private val syncPollRepository: dagger.Lazy<SyncController>,
    private val uploaderJobRepository: dagger.Lazy<UploaderJobRepository>,
    private val restService: dagger.Lazy<EnquiryService>,
    private val localFileUtils: dagger.Lazy<LocalFileUtils>
) : EnquiryRepository2 {

  /**
   * The preference can only hold a string set, so ids are stored as strings and turned back into
   * UUIDs by StringToUuidSetMapper.
   */
  private val readEnquiries: Preference<Set<String>> = sharedPreferences.getStringSet(PREFERENCE_READ_ENQUIRIES)
  /**
   * markIdAsRead, removeReadEnquiries, clearIds and resetPending all take this lock, so their
   * updates to readEnquiries cannot interleave.
   */
  private val lock = Any()

  /**
   * Both sources are merged, so details are emitted from whichever store holds the id, as soon as
   * either one emits.
   */
  override fun getEnquiry(id: UUID): Observable<EnquiryDetails> {
    return Observable.merge(
        enquiryDao.findSentDetails(id).map(ServerDetailsMapper).subscribeOn(Schedulers.io()),
        createDao.findUnsentById(id).map(LocalDetailsMapper).subscribeOn(Schedulers.io())
    )
  }

  /**
   * The preference is updated before the local row is marked read. The uploader job is scheduled
   * only when the id was not already in the set, so repeated calls for the same id schedule it
   * once.
   */
  override fun markAsRead(id: UUID): Completable {
    return Completable.fromAction {
      val isNewRead = markIdAsRead(id)
      markReadLocally(id)
      if (isNewRead) {
        uploaderJobRepository.get().schedule()
      }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * combineLatest emits only after both sources have emitted once. After that it merges again on
   * each change from either source, and ListMerger sets the order.
   */
  override fun getEnquiries(): Observable<List<EnquiryListItem>> {
    return Observable.combineLatest(
        createDao.findByErrorState(UploadState.ERROR).subscribeOn(
            Schedulers.io()),
        enquiryDao.findAllListItems().subscribeOn(Schedulers.io()),
        ListMerger
    )
  }

  override fun getUnreadCount(): Observable<Int> {
    return enquiryDao.countUnread().subscribeOn(Schedulers.io())
  }

  override fun getOpenCount(): Observable<Int> {
    return enquiryDao.count().subscribeOn(Schedulers.io())
  }

  /**
   * Null or blank queries never reach the dao and give a single empty list. Any other query is
   * passed with % added on both sides.
   */
  override fun searchEnquiries(query: String?): Observable<List<EnquiryListItem>> {
    return if (query == null || query.isBlank()) {
      Observable.just(emptyList())
    } else {
      enquiryDao.search("%$query%").subscribeOn(Schedulers.io())
    }
  }

  /**
   * Gives a one-element list holding the temporary id as text, or an empty list when none is
   * found. loadParameters reads this same format.
   */
  override fun getEnquiryParameters(uuid: UUID): Single<List<String>> =
      enquiryDao.findTemporaryId(uuid).subscribeOn(Schedulers.io()).map(TemporaryIdMapper)
          .switchIfEmpty(Single.just(emptyList()))

  /**
   * Only the first parameter is used. If it is missing or not a number, Maybe.empty lets the
   * Completable finish without marking anything. For example, ["42"] looks up the id for temporary
   * id 42 and marks that enquiry read.
   */
  override fun loadParameters(parameters: List<String>): Completable {
    val id = parameters.firstOrNull()?.toLongOrNull()?.let { id ->
      enquiryDao.findIdByTemporaryId(id).subscribeOn(Schedulers.io())
    } ?: Maybe.empty()
    return id.flatMapCompletable { markAsRead(it) }
  }

  /**
   * Only stores the enquiry locally, with a fresh UUID and state NEW, and starts an enquiries sync
   * once the insert completes.
   */
  override fun submitEnquiry(subject: String?, message: String?, contractId: UUID, categoryId: UUID, typeId: UUID?, kindId: UUID?, reasonId: UUID?, attachments: List<LocalFile>): Completable {
    return Single.just(CreateEnquiry(UUID.randomUUID(), subject, message, categoryId, typeId, kindId, reasonId, attachments, Date(), contractId, UploadState.NEW))
        .subscribeOn(Schedulers.io())
        .flatMapCompletable { enquiry -> Completable.fromAction { createDao.insertAll(listOf(enquiry)) } }
        .doOnComplete { synchronizeEnquiries() }
  }

  /**
   * Each store is capped at recentItems and the joined list is cut again, so unsent error items
   * come first. For example, with recentItems 5, 2 unsent items and 5 sent items give the 2 unsent
   * and the first 3 sent.
   */
  override fun getEnquirySummaries(): Observable<List<EnquiryListItem>> {
    return Observable.combineLatest(
        createDao.findByErrorStateAndRecent(UploadState.ERROR,
            recentItems).subscribeOn(Schedulers.io()),
        enquiryDao.findRecent(recentItems).subscribeOn(Schedulers.io())
    ) { unsent, sent ->
      (unsent + sent).take(recentItems)
    }
  }

  /**
   * Each field is sent as a text/plain part, and null optional fields are passed as null. Local
   * attachment files are deleted only after the request completes. On error they are kept and the
   * error goes through SendErrorMapper.
   */
  override fun send(enquiry: CreateEnquiry): Completable {
    return restService.get().createEnquiry(
        enquiry.id.toRequestBody(),
        enquiry.subject?.toRequestBody(),
        enquiry.message?.toRequestBody(),
        enquiry.contractId.toRequestBody(),
        enquiry.categoryId.toRequestBody(),
        enquiry.typeId?.toRequestBody(),
        enquiry.kindId?.toRequestBody(),
        enquiry.reasonId?.toRequestBody(),
        enquiry.attachments.toMultipartParts()
    ).subscribeOn(Schedulers.io()).doOnComplete {
      enquiry.attachments?.forEach { localFileUtils.get().deleteFile(it) }
    }.onErrorResumeNext(SendErrorMapper)
  }

  override fun markUploaded(ids: Set<UUID>) = Completable.fromAction { removeReadEnquiries(ids) }

  /**
   * The local row is deleted only after the send completes, and the sync starts only after the
   * delete.
   */
  override fun closeEnquiry(id: UUID): Completable {
    return createDao.findById(id)
        .flatMapCompletable { enquiry -> send(enquiry) }
        .andThen(Completable.fromAction { delete(id) })
        .doOnComplete { synchronizeEnquiries() }
  }

  override fun delete(id: UUID) = createDao.removeByUuids(listOf(id))

  override fun setState(queuedId: UUID, state: UploadState) =
      createDao.updateStatus(queuedId, state)

  override fun clearIds() {
    synchronized(lock) {
      readEnquiries.delete()
    }
  }

  /**
   * blockingGet blocks the calling thread until the dao list has been read, and the lock is held
   * the whole time.
   */
  override fun resetPending() {
    synchronized(lock) {
      val ids = readEnquiries.get()
      // Applies the stored read ids that the dao still lists and keeps only those
      val ignore = enquiryDao.unsentIds
          .subscribeOn(Schedulers.io())
          .flatMapObservable(ReadIdsMapper::invoke)
          .map(UuidToStringMapper)
          .filter(ReadIdFilter(ids))
          .doOnNext { markReadLocally(UUID.fromString(it)) }
          .toList()
          .blockingGet()
      // Stored ids that the dao no longer lists are dropped. For example, stored {a, b} with the
      // dao listing [b, c] marks b read locally and leaves {b}.
      readEnquiries.set(HashSet(ignore))
    }
  }

  override fun findByState(state: UploadState): Single<List<CreateEnquiry>> {
    return createDao.getByStatus(state).subscribeOn(Schedulers.io())
  }

  /**
   * Unlike submitEnquiry, nothing is stored locally: the enquiry is sent straight away.
   */
  override fun createEnquiry(subject: String?, message: String?, contractId: UUID, categoryId: UUID, typeId: UUID?, kindId: UUID?, reasonId: UUID?, attachments: List<LocalFile>): Completable {
    return Single.just(CreateEnquiry(UUID.randomUUID(), subject, message, categoryId, typeId, kindId, reasonId, attachments, Date(), contractId, UploadState.NEW))
        .flatMapCompletable { send(it) }
  }

  /**
   * firstOrError takes only the current value, so the Single completes rather than following later
   * changes.
   */
  override fun getPendingIds() = readEnquiries.asObservable().firstOrError().map(StringToUuidSetMapper)

  /**
   * Returns true only when the id was new, and the preference is rewritten only in that case. It
   * holds both the instance monitor and lock.
   */
  @Synchronized
  private fun markIdAsRead(id: UUID): Boolean {
    synchronized(lock) {
      val preference = readEnquiries
      val ids = preference.get().toMutableSet()
      val isAdded = ids.add(id.toString())

      if (isAdded) {
        preference.set(ids)
      }

      return isAdded
    }
  }

  /**
   * Ids that are not in the set are ignored, and the set is written back even when nothing
   * changed.
   */
  private fun removeReadEnquiries(ids: Set<UUID>) {
    synchronized(lock) {
      val preference = readEnquiries
      val allPendingIds = preference.get().toMutableSet()
      ids.forEach { uuid -> allPendingIds.remove(uuid.toString()) }
      preference.set(allPendingIds)
    }
  }

  private fun markReadLocally(id: UUID) {
    enquiryDao.markRead(id)
  }

  private fun synchronizeEnquiries() {
    // Errors are swallowed and the subscription is not kept, so callers never wait for the sync.
    syncPollRepository.get().synchronizeWithScope(SyncController.SyncScope.ENQUIRIES).onErrorComplete().subscribe()
  }

  /**
   * Any value, UUIDs included, is sent as its toString text.
   */
  private fun Any.toRequestBody() = toString().toRequestBody("text/plain".toMediaType())

  /**
   * Parts are named attachments[0], attachments[1] and so on in list order. Locale.US keeps the
   * index digits ASCII whatever the device locale is. A null list gives no parts.
   */
  private fun List<LocalFile>?.toMultipartParts() = if (null != this) {
    mapIndexed { i, file ->
      MultipartBody.Part.createFormData(String.format(Locale.US, "attachments[%d]", i), file.name,
          file.toFile().asRequestBody(file.mimeType.toMediaType()))
    }
  } else {
    emptyList()
  }

  companion object {
    private const val PREFERENCE_READ_ENQUIRIES = "enquiries_read"
    val preferenceKey: String
      get() = PREFERENCE_READ_ENQUIRIES
  }

  private object ServerDetailsMapper : Function1<EnquiryDetailsSent, EnquiryDetails> {
    override fun invoke(details: EnquiryDetailsSent) = EnquiryDetails(details)
  }

  private object LocalDetailsMapper : Function1<EnquiryDetailsUnsent, EnquiryDetails> {
    override fun invoke(details: EnquiryDetailsUnsent) = EnquiryDetails(details)
  }

  // Unsent enquiries in the error state are listed after all others
  private object ListMerger : Function2<List<EnquiryListItem>, List<EnquiryListItem>, List<EnquiryListItem>> {
    /**
     * Order is kept within each group: unsent items not labelled ERROR come first, then the sent
     * items.
     */
    override fun invoke(unsent: List<EnquiryListItem>, sent: List<EnquiryListItem>): List<EnquiryListItem> {
      return (unsent.filter { it.stateLabel != "ERROR" }) + sent + (unsent.filter {
        it.stateLabel == "ERROR"
      })
    }
  }

  private class ReadIdFilter(private val set: Set<String>) : Function1<String, Boolean> {
    override fun invoke(p1: String) = p1 in set
  }

  private object ReadIdsMapper : Function1<List<UUID>, Observable<UUID>> {
    override fun invoke(list: List<UUID>) = Observable.fromIterable(list)
  }

  private object UuidToStringMapper : Function1<UUID, String> {
    override fun invoke(p1: UUID) = p1.toString()
  }

  private object StringToUuidSetMapper : Function1<Set<String>, Set<UUID>> {
    override fun invoke(stringIds: Set<String>) = stringIds.map { UUID.fromString(it) }.toSet()
  }

  private object TemporaryIdMapper : Function1<Long, List<String>> {
    override fun invoke(temporaryId: Long) = listOf(temporaryId.toString())
  }

  private object SendErrorMapper : Function1<Throwable, CompletableSource> {
    override fun invoke(e: Throwable): CompletableSource {
      // Only HTTP 400 responses are wrapped in HttpErrorWrapper. Every other error, including
      // other status codes, passes through unchanged.
      val exception = if (e is HttpException && e.code() == 400) {
        HttpErrorWrapper(e)
      } else {
        e
      }
      return Completable.error(exception)
    }
  }
}
