/*
 * Wraps the DocumentStore queries as Observables that subscribe on the io scheduler. The only work
 * done in memory is list shaping: ordering by category, filtering by category with a default
 * category, and building the pattern for search. markNotNew starts its write and returns without
 * waiting for it. Each Observable emits whatever the store emits; besides the store, the only
 * state held is the recent-item limit.
 */
package document

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * Reads the documents from the database; the start screen gets the [recentItems] newest ones.
 */
class DocumentRepositoryImpl(
    private val documentDao: DocumentStore,
    private val recentItems: Int
) : DocumentRepository {

    /**
     * Returns as soon as the write is scheduled. The write runs on io, and the caller is not told
     * when it finishes or whether it failed.
     */
    override fun markNotNew(id: UUID) {
        Completable.fromAction { documentDao.markNotNew(id) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Grouped by category, each category in the order of its newest document, as the living list
     * needs them.
     */
    override fun getDocuments(): Observable<List<DocumentListItem>> =
        documentDao.getAllDocuments()
            .map { documents -> documents.groupBy { it.category }.values.flatten() }
            .subscribeOn(Schedulers.io())

    override fun getDocumentCount(): Observable<Int> =
        documentDao.count().subscribeOn(Schedulers.io())

    override fun getNewDocumentCount(): Observable<Int> =
        documentDao.getDownloadedCount().subscribeOn(Schedulers.io())

    /**
     * Without a query nothing is found.
     */
    override fun searchDocuments(query: String?): Observable<List<DocumentListItem>> =
        if (query == null) {
            // A null query emits one empty list and completes without touching the store. An empty
            // string is not treated like null: it becomes the pattern "%%".
            Observable.just(emptyList())
        } else {
            // The query is wrapped in % on both sides, so "zeit" becomes "%zeit%". Any % or _
            // typed by the user stays in the pattern as it is.
            documentDao.searchDocuments("%$query%").subscribeOn(Schedulers.io())
        }

    /**
     * Returns only the newest recentItems documents as the store limits them, not the full list.
     */
    override fun getAllDocuments(): Observable<List<DocumentListItem>> =
        documentDao.getRecentDocuments(recentItems).subscribeOn(Schedulers.io())

    /**
     * Documents without a category belong to [defaultCategory]; a null category stands for it.
     */
    override fun getDocumentsByCategory(category: String?, defaultCategory: String): Observable<List<DocumentListItem>> =
        documentDao.getAllDocuments()
            .map { documents ->
                documents.filter { it.getCategoryOrDefault(defaultCategory) == (category ?: defaultCategory) }
            }
            .subscribeOn(Schedulers.io())

    override fun getDocumentFile(documentId: UUID): Observable<DocumentFile> =
        documentDao.getDocumentFile(documentId).subscribeOn(Schedulers.io())
}
