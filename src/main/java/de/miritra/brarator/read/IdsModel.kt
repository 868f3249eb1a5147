/*
 * A JSON object holding a set of UUIDs, mapped by Moshi.
 */
package de.miritra.brarator.read

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class IdsModel(val ids: Set<UUID>)
