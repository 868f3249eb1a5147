/*
 * Couples a model class with its change source; the public constructors accept only UUID- or
 * String-keyed sources and upcast them.
 */
package app.sync3

import kotlin.reflect.KClass

data class ModelSyncEntry<T : Any> private constructor(val clazz: KClass<T>, val source: ModelSource<T, *>?) {

  constructor(clazz: KClass<T>, data: UuidModelSource<T>?) : this(clazz, data as ModelSource<T, *>?)

  constructor(clazz: KClass<T>, data: StringModelSource<T>?) : this(clazz, data as ModelSource<T, *>?)

}
