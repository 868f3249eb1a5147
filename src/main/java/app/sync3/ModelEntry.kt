/*
 * Pairs a model class with one optional instance, which may be null.
 */
package app.sync3

import kotlin.reflect.KClass

data class ModelEntry<T : Any>(val clazz: KClass<T>, val data: T?)
