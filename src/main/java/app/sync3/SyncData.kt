/*
 * Batch of synced content: model sources, model lists, single models, a full flag and a timestamp.
 */
package app.sync3

interface SyncData {

  val models: List<ModelSyncEntry<*>>

  val modelLists: List<ModelListEntry<*>>

  val full: Boolean?

  val singles: List<ModelEntry<*>>

  val timestamp: Long

}
