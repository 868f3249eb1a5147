package document

import java.util.UUID
import sa.l_2

/**
 * Source of documents for the view models.
 */
interface DocumentRepository {

    fun deleteDocument(id: UUID)
    fun getDocuments(): l_2<List<DocumentListItem>>
    fun getDocumentCount(): l_2<Int>
    fun getNewDocumentCount(): l_2<Int>
    fun searchDocuments(query: String): l_2<List<DocumentListItem>>
    fun getAllDocuments(): l_2<List<DocumentListItem>>
    /**
     * The default category is meant for items that have none.
     */
    fun getDocumentsByCategory(category: String?, defaultCategory: String): l_2<List<DocumentListItem>>
    fun getDocumentFile(documentId: UUID): l_2<DocumentFile>
}
