/*
 * Recursive error tree: each node holds its own messages plus named child nodes. hasFieldErrors
 * checks only a direct child.
 */
package de.miritra.brarator.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Errors(
    val errors: List<String>?,
    val children: Map<String, Errors>?
) {

    fun hasFieldErrors(field: String): Boolean {
        // False when children is null, when the field is absent, or when its list is null or
        // empty.
        return !children?.get(field)?.errors.isNullOrEmpty()
    }

}
