/*
 * Metadata needed to download one form file.
 */
package selfservice

import java.util.UUID

data class FormFile(
    private val id: UUID,
    val label: String,
    val mimeType: String,
    val fileExtension: String
) {

    /**
     * Inserts the private id, so a file with id X has path /form/X/file.
     */
    val path: String get() = "/form/{formId}/file".replace("{formId}", id.toString())
}
