/*
 * Pairs a model class with an optional list of its instances.
 */
package app.sync3

import kotlin.reflect.KClass

data class ModelListEntry<T : Any>(val clazz: KClass<T>, val data: List<T>?)
