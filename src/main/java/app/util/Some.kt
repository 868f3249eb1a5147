/*
 * Present Optional holding a non-null value, with equality from the data class.
 */
package app.util

data class Some<out T : Any>(val value: T) : Optional<T>() {
    override val isPresent = true
}
