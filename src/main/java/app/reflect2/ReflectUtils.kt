/*
 * Reflection helpers for KClass that treat an UnsupportedOperationException as an unknown answer.
 */
package app.reflect2

import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

fun <T> runCatchingUnsupported(block: () -> T) =
    try {
        block()
    } catch (e: UnsupportedOperationException) {
        null
    }

/**
 * A null from a failed check counts as false.
 */
fun KClass<*>.isEnumClass() = runCatchingUnsupported {
    java.isEnum || isSubclassOf(Enum::class)
} == true

/**
 * Detects Kotlin-compiled classes by their kotlin.Metadata annotation, read through Java
 * reflection.
 */
fun KClass<*>.isKotlinClass() = this.java.declaredAnnotations.any {
    it.annotationClass.qualifiedName == "kotlin.Metadata"
}

/**
 * Checks if the class has an object instance
 */
fun KClass<*>.hasInstance() = runCatchingUnsupported { objectInstance } != null
