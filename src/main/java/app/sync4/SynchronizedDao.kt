package app.sync4

/**
 * Common contract for every dao SyncManager writes to or clears.
 */
interface SynchronizedDao<T> {

    fun insertAll(models: List<@JvmSuppressWildcards T>)

    fun clear()

    // Without a soft delete of its own, a dao simply clears its table
    fun softDeleteAll() = clear()
}
