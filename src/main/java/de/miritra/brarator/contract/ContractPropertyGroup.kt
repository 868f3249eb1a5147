/*
 * Declares a labelled, identified group of contract properties with a Moshi-generated adapter,
 * plus a fixed set of identifier strings in its companion object.
 */
package de.miritra.brarator.contract

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContractPropertyGroup(
        val id: String,
        val label: String,
        val properties: List<ContractProperty>
) {
    companion object {

        /**
         * Default set of property category IDs.
         */
        val defaultIds: Set<String> = setOf(
                "9bd7ad95-0194-4d4a-808f-c325f3f0ccf4",
                "147bf8d6-0d44-447f-92b3-7241604c2349",
        )
    }
}
