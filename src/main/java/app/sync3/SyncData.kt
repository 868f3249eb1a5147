package app.sync3

interface SyncData {

  val models: List<ModelSyncEntry<*>>

  val modelLists: List<ModelListEntry<*>>

  val isFullSync: Boolean?

  val singles: List<ModelEntry<*>>

  val timestamp: Long

}
