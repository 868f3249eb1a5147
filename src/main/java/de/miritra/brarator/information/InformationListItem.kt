/*
 * One row of the information list, keeping its kind as a raw string that is turned into an
 * InformationType each time it is read.
 */
package de.miritra.brarator.information

import list.ListItem
import java.util.Date
import java.util.UUID

data class InformationListItem(
    val id: UUID,
    val title: String,
    val text: String,
    val date: Date,
    val picture: String?,
    val position: Int?,
    private val stringType: String,
    val isNew: Boolean
) : ListItem {
    /**
     * valueOf runs on every read and throws IllegalArgumentException unless stringType exactly
     * matches "NEWS" or "EVENT".
     */
    val type: InformationType get() = InformationType.valueOf(stringType)

    enum class InformationType {
        NEWS,
        EVENT
    }
}
