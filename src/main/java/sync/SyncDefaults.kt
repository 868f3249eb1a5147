/*
 * Exposes a fixed sync version number through a companion function.
 */
package sync

abstract class SyncDefaults {
    companion object {
        fun getSyncVersion(): Int = 13
    }
}
