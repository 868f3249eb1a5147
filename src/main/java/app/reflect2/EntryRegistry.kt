/*
 * Keeps two private maps with keys of any type, both starting empty.
 */
package app.reflect2

internal class EntryRegistry {

    private val values = mutableMapOf<Any, Any?>()

    private val listsByKey = mutableMapOf<Any, List<Any>>()

}
