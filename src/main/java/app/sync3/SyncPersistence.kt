/*
 * Storage contract for sync bookkeeping, such as pending flags and the last since timestamp, and
 * for synced model data.
 */
package app.sync3

import java.util.UUID
import kotlin.reflect.KClass

interface SyncPersistence {

  fun setPersonalSyncPending(pending: Boolean)

  fun getLastSince(): Long?

  fun setLastSince(timestamp: Long?)

  fun deleteAllOf(modelClass: KClass<*>)

  fun hasPendingResync(): Boolean

  /**
   * Id-list saves come in UUID, String and Long variants, matching the id types of the model
   * sources.
   */
  fun saveUuidModels(modelClass: KClass<*>, models: List<UUID>)

  fun saveStringModels(modelClass: KClass<*>, models: List<String>)

  fun saveLongModels(modelClass: KClass<*>, models: List<Long>)

  fun <T : Any> saveModels(modelClass: KClass<T>, models: List<T>)

  fun <T : Any> saveModel(modelClass: KClass<T>, model: T)

  fun clearSyncState()

}
