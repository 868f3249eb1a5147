package document

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.document.Document
import java.util.UUID
import io.reactivex.Observable

/**
 * Database <-> [Document].
 */
@Dao
interface DocumentStore: UuidSynchronizedDao<Document> {

    /**
     * Returns a list of documents.
     *
     * @return the documents
     */
    @Transaction
    @Query(
            "SELECT d.id, d.label, d.date, d.category, d.isNew, c.number AS contractNumber, c.type AS contractType, d.personalNumbers, d.properties" +
                    " FROM document d LEFT JOIN contract c ON (d.contractId = c.id)" +
                    " ORDER BY coalesce(d.category, 'Allgemein') ASC, d.date DESC, d.label ASC")
    /**
     * Documents are ordered by category, then newest first.
     */
    fun getAllDocuments(): Observable<List<DocumentListItem>>

    /**
     * Returns a list of recent documents.
     *
     * @param recent the number of recent documents to return
     * @return the recent documents
     */
    @Transaction
    @Query(
            "SELECT d.id, d.label, d.date, d.category, d.isNew, c.number AS contractNumber, c.type AS contractType, d.personalNumbers, d.properties" +
                    " FROM document d LEFT JOIN contract c ON (d.contractId = c.id)" +
                    " ORDER BY d.date DESC" +
                    " LIMIT :recent")
    /**
     * The newest documents first.
     */
    fun getRecentDocuments(recent: Int): Observable<List<DocumentListItem>>

    /**
     * Find documents.
     *
     * @param query the text to search for
     * @return the found documents
     */
    @Transaction
    @Query(
            "SELECT d.id, d.label, d.date, d.category, d.isNew, c.number AS contractNumber, c.type AS contractType, d.personalNumbers, d.properties" +
                    " FROM document d LEFT JOIN contract c ON (d.contractId = c.id)" +
                    " WHERE d.label LIKE :query OR c.number LIKE :query OR d.personalNumbers LIKE :query OR d.properties LIKE :query" +
                    " ORDER BY d.date DESC, d.label ASC")
    /**
     * The caller adds the % wildcards to the query.
     */
    fun searchDocuments(query: String): Observable<List<DocumentListItem>>

    /**
     * Returns the file representation of document.
     *
     * @param id the id of the document
     * @return the file representation of document
     */
    @Transaction
    @Query(
            "SELECT id, label, mimeType, fileExtension FROM document WHERE id = :id")
    fun getDocumentFile(id: UUID): Observable<DocumentFile>

    /**
     * Marks the document as no longer new; the row stays in the table.
     */
    @Transaction
    @Query(
            "UPDATE document SET isNew = 0 WHERE id = :id")
    fun markNotNew(id: UUID)

    /**
     * Returns the number of all documents.
     *
     * @return the number of all documents
     */
    @Transaction
    @Query(
            "SELECT COUNT(id) FROM document")
    fun count(): Observable<Int>

    /**
     * Returns the number of documents available offline.
     *
     * @return the number of documents available offline.
     */
    @Transaction
    @Query(
            "SELECT COUNT(id) FROM document WHERE isNew = 1")
    /**
     * Counts the documents not yet downloaded (still new).
     */
    fun getDownloadedCount(): Observable<Int>

    /**
     * Returns a list of documents by category.
     *
     * @param category the document category, `null` for all documents
     * @return the documents of that category
     */
    @Transaction
    @Query(
            "SELECT d.id, d.label, d.date, d.category, d.isNew, c.number AS contractNumber, c.type AS contractType, d.personalNumbers, d.properties" +
                    " FROM document d LEFT JOIN contract c ON (d.contractId = c.id)" +
                    " WHERE :category IS NULL OR d.category = :category" +
                    " ORDER BY d.date DESC, d.label ASC")
    /**
     * A null category returns every document.
     */
    fun getDocumentsInCategory(category: String?): Observable<List<DocumentListItem>>

    /**
     * Returns a list of documents of exactly the given category.
     *
     * @param category the document category
     * @return the documents of that category
     */
    @Transaction
    @Query(
            "SELECT d.id, d.label, d.date, d.category, d.isNew, c.number AS contractNumber, c.type AS contractType, d.personalNumbers, d.properties" +
                    " FROM document d LEFT JOIN contract c ON (d.contractId = c.id)" +
                    " WHERE d.category = :category" +
                    " ORDER BY d.date DESC, d.label ASC")
    /**
     * A null category matches no document.
     */
    fun getCategoryDocuments(category: String?): Observable<List<DocumentListItem>>
}
