package app.sync4

/**
 * A synced model removed by its long id.
 */
interface LongIdDiffSynchronizedEntity {

    /**
     * Removal goes by this value, so it has to stay stable across syncs.
     */
    val id: Long
}
