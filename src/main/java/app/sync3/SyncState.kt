/*
 * Outcomes emitted by SyncController.sync: either completed or a resync is required.
 */
package app.sync3

enum class SyncState {

  COMPLETED,

  RESYNC_REQUIRED

}
