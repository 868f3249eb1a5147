package reflect.bridge

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.safeClassLoader

/**
 * Values are weak so module data can be collected; stale entries are purged lazily on lookup.
 */
private val moduleDataCache: ConcurrentMap<WeakClassLoaderBox, WeakReference<RuntimeModuleData>> = ConcurrentHashMap()

internal fun Class<*>.moduleData(): RuntimeModuleData {
    val classLoader = this.safeClassLoader
    val key = WeakClassLoaderBox(classLoader)

    moduleDataCache[key]?.let { weakRef ->
        weakRef.get()?.let { return it }
        // Two-argument remove drops the entry only if it still holds this dead ref, so a fresh one
        // from another thread survives.
        moduleDataCache.remove(key, weakRef)
        // Stale reference present: continue to insert a new one below
    }

    val newModuleData = RuntimeModuleData.create(classLoader)

    // Handle possible races: another thread could have inserted a new module data in between the .remove call
    // above and the .putIfAbsent call below. We need to make sure to only return the module data which was
    // successfully inserted to moduleDataCache.
    try {
        // Retries until either our entry is stored or a live entry from another thread is found.
        while (true) {
            val prevWeakRef = moduleDataCache.putIfAbsent(key, WeakReference(newModuleData))
            if (prevWeakRef == null) {
                return newModuleData
            }

            prevWeakRef.get()?.let { return it }

            moduleDataCache.remove(key, prevWeakRef)
        }
    } finally {
        // Runs on every exit, whether by return or by exception.
        key.temporaryStrongRef = null
    }
}
