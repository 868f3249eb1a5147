/*
 * Declares the calls that save a single model and flag resync.
 */
package app.sync4

import kotlin.reflect.KClass

interface ModelRepository {

    fun <T : Any> save(clazz: KClass<T>, model: T)

    fun setResyncing(value: Boolean)
}
