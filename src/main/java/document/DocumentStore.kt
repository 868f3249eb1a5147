package document

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.document.Document
import java.util.UUID
import sa.l_2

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
            "SELECT Document.id, Document.label, Document.date, Document.isNew," +
                    " CASE WHEN ContractObject.id IS NULL THEN null ELSE ContractObject.id END as contractObjectId," +
                    //@formatter:off language=roomsql
                    " CASE WHEN Property.id IS NULL THEN null" +
                        " WHEN IFNULL(Unit.label, '') != '' THEN" +
                            " GROUP_CONCAT(DISTINCT Property.zipCode || ' ' || Property.city || ', ' || Property.street) || ', ' || Unit.label" +
                        " ELSE GROUP_CONCAT(DISTINCT Property.zipCode || ' ' || Property.city || ', ' || Property.street)" +
                    " END as properties," +
                    //@formatter:on
                    " CASE WHEN IFNULL(ContractRegister.category, '') != '' THEN ContractRegister.category ELSE null END as category," +
                    " GROUP_CONCAT(DISTINCT Person.personalNumber) as personalNumbers" +
                    " FROM Document" +
                    " LEFT JOIN ContractRegister ON Document.registerId = ContractRegister.id" +
                    " LEFT JOIN ContractObject ON Document.contractObjectId = ContractObject.id" +
                    " LEFT JOIN Property ON Document.propertyId = Property.id" +
                    " LEFT JOIN Unit ON Document.unitId = Unit.id" +
                    " LEFT JOIN ContractPerson ON ContractObject.id = ContractPerson.contractObjectId" +
                    " LEFT JOIN Person ON ContractPerson.personId = Person.id" +
                    " WHERE Document.isDeleted = 0" +
                    " GROUP BY Document.id, contractObjectId" +
                    " ORDER BY Document.date DESC, Document.label COLLATE NOCASE ASC")
    /**
     * One row per document and contract object; documents with no contract object collapse into a
     * single row because contractObjectId is null. Property addresses are joined as "zip city,
     * street" with DISTINCT, so a property repeated by several contract persons appears once; the
     * unit label is appended only when it is non-empty. Rows are newest first, ties broken by
     * label ignoring case.
     */
    fun getAllDocuments(): l_2<List<DocumentListItem>>

    /**
     * Returns a list of recent documents.
     *
     * @param recent the number of recent documents to return
     * @return the recent documents
     */
    @Transaction
    @Query(
            "SELECT Document.id, Document.label, Document.date, Document.isNew," +
                    " CAST(NULL AS TEXT) as contractObjectId," +
                    " CAST(NULL AS TEXT) as properties," +
                    " Document.category," +
                    " CAST(NULL AS TEXT) as personalNumbers" +
                    " FROM Document" +
                    " WHERE Document.isDeleted = 0" +
                    " ORDER BY Document.date DESC, Document.label COLLATE NOCASE ASC" +
                    " LIMIT :recent")
    /**
     * No joins here, so contractObjectId, properties and personalNumbers are always null, and
     * category comes from Document itself rather than from the register as in the other list
     * queries. The casts keep the column types text so the rows map onto DocumentListItem.
     */
    fun getRecentDocuments(recent: Int): l_2<List<DocumentListItem>>

    /**
     * Find documents.
     *
     * @param query the text to search for
     * @return the found documents
     */
    @Transaction
    @Query(
            "SELECT Document.id, Document.label, Document.date, Document.isNew," +
                    " CASE WHEN ContractObject.id IS NULL THEN null ELSE ContractObject.id END as contractObjectId," +
                    //@formatter:off language=roomsql
                    " CASE WHEN Property.id IS NULL THEN null" +
                        " WHEN IFNULL(Unit.label, '') != '' THEN" +
                            " GROUP_CONCAT(DISTINCT Property.zipCode || ' ' || Property.city || ', ' || Property.street) || ', ' || Unit.label" +
                        " ELSE GROUP_CONCAT(DISTINCT Property.zipCode || ' ' || Property.city || ', ' || Property.street)" +
                    " END as properties," +
                    //@formatter:on
                    " CASE WHEN IFNULL(ContractRegister.category, '') != '' THEN ContractRegister.category ELSE null END as category," +
                    " GROUP_CONCAT(DISTINCT Person.personalNumber) as personalNumbers" +
                    " FROM Document" +
                    " LEFT JOIN ContractRegister ON Document.registerId = ContractRegister.id" +
                    " LEFT JOIN ContractObject ON Document.contractObjectId = ContractObject.id" +
                    " LEFT JOIN Property ON Document.propertyId = Property.id" +
                    " LEFT JOIN Unit ON Document.unitId = Unit.id" +
                    " LEFT JOIN ContractPerson ON ContractObject.id = ContractPerson.contractObjectId" +
                    " LEFT JOIN Person ON ContractPerson.personId = Person.id" +
                    " WHERE Document.isDeleted = 0 AND (" +
                    " Document.label LIKE '%' || :query || '%'" +
                    " OR Document.category LIKE '%' || :query || '%'" +
                    " OR Person.personalNumber LIKE :query" +
                    " OR Property.createNumber LIKE :query" +
                    " OR Property.actualNumber LIKE :query" +
                    " OR ContractObject.number LIKE :query" +
                    ")" +
                    " GROUP BY Document.id, contractObjectId" +
                    " ORDER BY Document.date DESC, Document.label COLLATE NOCASE ASC")
    /**
     * Label and category match anywhere in the text, while personal, property and contract numbers
     * must match the whole query unless the caller adds wildcards. Because the filter sees joined
     * rows, a document is returned if any one linked person or property matches, yet GROUP_CONCAT
     * then covers only the matching rows.
     */
    fun searchDocuments(query: String): l_2<List<DocumentListItem>>

    /**
     * Returns the file representation of document.
     *
     * @param id the id of the document
     * @return the file representation of document
     */
    @Transaction
    @Query(
            "SELECT Document.id," +
                    " CASE WHEN IFNULL(Document.label, '') != '' THEN Document.label" +
                        " WHEN IFNULL(ContractRegister.category, '') != '' THEN ContractRegister.category || ' Dokument'" +
                        " ELSE 'Dokument'" +
                    " END as label," +
                    " Document.mimeType," +
                    " Document.fileExtension" +
                    " FROM Document" +
                    " LEFT JOIN ContractRegister ON Document.registerId = ContractRegister.id" +
                    " WHERE Document.id = :id")
    /**
     * When the label is empty the name falls back to the register category plus " Dokument", and
     * otherwise to "Dokument", so the download always has a non-empty name. Deleted documents are
     * still returned here.
     */
    fun getDocumentFile(id: UUID): l_2<DocumentFile>

    /**
     * Deletes a document.
     *
     * @param id the id of the document to delete
     */
    @Transaction
    @Query(
            "UPDATE Document" +
                    " SET isDeleted = 1" +
                    " WHERE id = :id")
    /**
     * Only sets isDeleted; the row stays in the table, and every list and count query in this
     * store filters it out.
     */
    override fun deleteDocument(id: UUID)

    /**
     * Returns the number of all documents.
     *
     * @return the number of all documents
     */
    @Transaction
    @Query(
            "SELECT COUNT(*) FROM Document" +
                    " WHERE Document.isDeleted = 0")
    override fun count(): l_2<Int>

    /**
     * Returns the number of documents available offline.
     *
     * @return the number of documents available offline.
     */
    @Transaction
    @Query(
            "SELECT COUNT(*) FROM Document" +
                    " WHERE Document.id IN (SELECT id FROM Lock WHERE type = 'FILE')" +
                    " AND Document.isDeleted = 0")
    /**
     * A document counts as downloaded when a Lock row of type 'FILE' carries its id.
     */
    override fun getDownloadedCount(): l_2<Int>

    /**
     * Returns a list of documents by category.
     *
     * @param category the document category, `null` for all documents
     * @return the documents of that category
     */
    @Transaction
    @Query(
            "SELECT Document.id, Document.label, Document.date, Document.isNew," +
                    " CASE WHEN ContractObject.id IS NULL THEN null ELSE ContractObject.id END as contractObjectId," +
                    //@formatter:off language=roomsql
                    " CASE WHEN Property.id IS NULL THEN null" +
                        " WHEN IFNULL(Unit.label, '') != '' THEN" +
                            " GROUP_CONCAT(DISTINCT Property.zipCode || ' ' || Property.city || ', ' || Property.street) || ', ' || Unit.label" +
                        " ELSE GROUP_CONCAT(DISTINCT Property.zipCode || ' ' || Property.city || ', ' || Property.street)" +
                    " END as properties," +
                    //@formatter:on
                    " CASE WHEN IFNULL(ContractRegister.category, '') != '' THEN ContractRegister.category ELSE null END as category," +
                    " GROUP_CONCAT(DISTINCT Person.personalNumber) as personalNumbers" +
                    " FROM Document" +
                    " LEFT JOIN ContractRegister ON Document.registerId = ContractRegister.id" +
                    " LEFT JOIN ContractObject ON Document.contractObjectId = ContractObject.id" +
                    " LEFT JOIN Property ON Document.propertyId = Property.id" +
                    " LEFT JOIN Unit ON Document.unitId = Unit.id" +
                    " LEFT JOIN ContractPerson ON ContractObject.id = ContractPerson.contractObjectId" +
                    " LEFT JOIN Person ON ContractPerson.personId = Person.id" +
                    " WHERE Document.isDeleted = 0" +
                    " AND (:category IS NULL OR Document.category = :category)" +
                    " GROUP BY Document.id, contractObjectId" +
                    " ORDER BY Document.date DESC, Document.label COLLATE NOCASE ASC")
    /**
     * A null category returns every live document. The filter uses Document.category, while the
     * category column shown comes from the register, so the two can differ.
     */
    fun getDocumentsInCategory(category: String?): l_2<List<DocumentListItem>>

    /**
     * Returns a list of documents whose contract register has the given category.
     *
     * @param category the register category, `null` for documents without one
     * @return the documents of that category
     */
    @Transaction
    @Query(
            "SELECT Document.id, Document.label, Document.date, Document.isNew," +
                    " CASE WHEN ContractObject.id IS NULL THEN null ELSE ContractObject.id END as contractObjectId," +
                    //@formatter:off language=roomsql
                    " CASE WHEN Property.id IS NULL THEN null" +
                        " WHEN IFNULL(Unit.label, '') != '' THEN" +
                            " GROUP_CONCAT(DISTINCT Property.zipCode || ' ' || Property.city || ', ' || Property.street) || ', ' || Unit.label" +
                        " ELSE GROUP_CONCAT(DISTINCT Property.zipCode || ' ' || Property.city || ', ' || Property.street)" +
                    " END as properties," +
                    //@formatter:on
                    " CASE WHEN IFNULL(ContractRegister.category, '') != '' THEN ContractRegister.category ELSE null END as category," +
                    " GROUP_CONCAT(DISTINCT Person.personalNumber) as personalNumbers" +
                    " FROM Document" +
                    " LEFT JOIN ContractRegister ON Document.registerId = ContractRegister.id" +
                    " LEFT JOIN ContractObject ON Document.contractObjectId = ContractObject.id" +
                    " LEFT JOIN Property ON Document.propertyId = Property.id" +
                    " LEFT JOIN Unit ON Document.unitId = Unit.id" +
                    " LEFT JOIN ContractPerson ON ContractObject.id = ContractPerson.contractObjectId" +
                    " LEFT JOIN Person ON ContractPerson.personId = Person.id" +
                    " WHERE Document.isDeleted = 0" +
                    " AND IFNULL(ContractRegister.category, '') = IFNULL(:category, '')" +
                    " GROUP BY Document.id, contractObjectId" +
                    " ORDER BY Document.date DESC, Document.label COLLATE NOCASE ASC")
    /**
     * IFNULL maps null and empty to the same value, so passing null selects documents whose
     * register has no category or an empty one, and documents with no register at all.
     */
    fun getDocumentsInRegisterCategory(category: String?): l_2<List<DocumentListItem>>
}
