/*
 * Sealed root of Some and None. The out variance lets None serve every type.
 */
package app.util

sealed class Optional<out T> {
    abstract val isPresent: Boolean
}
