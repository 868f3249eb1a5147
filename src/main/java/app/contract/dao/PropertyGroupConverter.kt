/*
 * Converts lists of ContractPropertyGroup to and from JSON strings, using one Moshi adapter built
 * at construction.
 */
package app.contract.dao

import de.miritra.brarator.contract.ContractPropertyGroup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PropertyGroupConverter(moshi: Moshi) {
    /**
     * The List type is built at runtime because a class literal cannot carry its element type.
     */
    private val adapter: JsonAdapter<List<ContractPropertyGroup>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, ContractPropertyGroup::class.java))

    fun toJson(state: List<ContractPropertyGroup>?): String? {
        return state?.let { adapter.toJson(it) }
    }

    /**
     * Null passes through as null in both directions; Moshi's fromJson also returns null for a
     * JSON null and throws on malformed input.
     */
    fun fromJson(value: String?): List<ContractPropertyGroup>? {
        return value?.let { adapter.fromJson(it) }
    }
}
