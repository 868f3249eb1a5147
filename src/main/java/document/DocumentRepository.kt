/*
 * Declares the document operations used by screens and view models; every query returns an RxJava
 * Observable, and only markNotNew returns nothing. DocumentViewModel reads getDocumentFile and
 * calls markNotNew after a download.
 */
package document

import java.util.UUID
import io.reactivex.Observable

interface DocumentRepository {

    fun markNotNew(id: UUID)
    fun getDocuments(): Observable<List<DocumentListItem>>
    fun getDocumentCount(): Observable<Int>
    fun getNewDocumentCount(): Observable<Int>
    fun searchDocuments(query: String?): Observable<List<DocumentListItem>>
    fun getAllDocuments(): Observable<List<DocumentListItem>>
    fun getDocumentsByCategory(category: String?, defaultCategory: String): Observable<List<DocumentListItem>>
    fun getDocumentFile(documentId: UUID): Observable<DocumentFile>
}
