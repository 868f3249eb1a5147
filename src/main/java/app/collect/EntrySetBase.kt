package app.collect

import java.util.AbstractSet

/** Entry set whose membership and removal checks are delegated to subclasses. */
internal abstract class EntrySetBase<E : Map.Entry<K, V>, K, V> : AbstractSet<E>() {
    fun containsEntry(obj: E): Boolean = matchesEntry(obj)

    /**
     * Final so subclasses change membership only through matchesEntry, keeping contains and
     * containsEntry consistent.
     */
    final override fun contains(element: E): Boolean = containsEntry(element)

    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean

    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean

    final override fun remove(element: E): Boolean = removeEntry(element)
}
