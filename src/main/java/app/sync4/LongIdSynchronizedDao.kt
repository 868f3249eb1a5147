/*
 * Declares a dao that removes entities by their long ids.
 */
package app.sync4

interface LongIdSynchronizedDao<T : LongIdDiffSynchronizedEntity> : SynchronizedDao<T> {

    fun removeByIds(ids: List<Long>)
}
