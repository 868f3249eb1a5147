/*
 * Holds a contract type's id, label, optional title and enquiries flag as a Moshi-serializable
 * entity, and builds a display title whose suffix depends on representation.
 */
package de.miritra.brarator.contract

import android.content.Context
import com.brarator.wohnbauprenzlaufriedrich.R
import com.squareup.moshi.JsonClass
import app.sync4.UuidEntity
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ContractType(

    override val id: UUID,

    val label: String,

    val title: String?,

    val enquiries: Boolean

) : UuidEntity {

    /**
     * The suffix is joined to the title with one space; a null representation returns title as is,
     * which may itself be null.
     */
    fun formatTitle(context: Context, representation: Boolean?): String? =
        when (representation) {
            true -> "$title ${context.getString(R.string.authorized_representative)}"
            false -> "$title ${context.getString(R.string.account_holder_suffix)}"
            null -> title
        }

}
