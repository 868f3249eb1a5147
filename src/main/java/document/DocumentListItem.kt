/*
 * Holds one row of the document list, as selected by the DocumentStore queries from a document
 * joined with its contract. The contract number and type are null when the left join finds no
 * contract.
 */
package document

import de.miritra.brarator.document.DocumentProperty
import java.util.Date
import java.util.UUID
import list.ListItem

data class DocumentListItem(
        //@formatter:off
        val id: UUID,

        val label: String,

        val date: Date,

        val category: String?,

        val isNew: Boolean,

        val contractNumber: String?,
        val contractType: String?,
        val personalNumbers: String?,

        val properties: List<DocumentProperty>?
        //@formatter:on
): ListItem {

    /**
     * Supplies a fallback for documents without a category; for example, a null category with
     * default "Allgemein" yields "Allgemein".
     */
    fun getCategoryOrDefault(defaultCategory: String): String {
        return category ?: defaultCategory
    }
}
