package app.sync4

/**
 * A synced model removed by its string id.
 */
interface StringIdDiffSynchronizedEntity {

    /**
     * Removal goes by this value, so it has to stay stable across syncs.
     */
    val id: String
}
