/*
 * Describes a downloadable document file and builds its server path from the document id, such as
 * /document/<id>/file.
 */
package document

import java.util.UUID

data class DocumentFile(
        val id: UUID,
        val label: String,
        val mimeType: String,
        val fileExtension: String
) {

    val fileUrl: String
        get() {
            return "/document/{documentId}/file".replace(
              "{documentId}", id.toString())
        }
}
