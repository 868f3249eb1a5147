/*
 * Declares a dao that removes entities by their string ids.
 */
package app.sync4

interface StringIdSynchronizedDao<T : StringIdDiffSynchronizedEntity> : SynchronizedDao<T> {

    fun removeByIds(ids: List<String>)
}
