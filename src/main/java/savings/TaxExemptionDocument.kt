/*
 * A downloadable document: label, path, and optional mime type and extension.
 */
package savings

data class TaxExemptionDocument(
    val label: String,
    val path: String,
    val mimeType: String?,
    val fileExtension: String?
)
