/*
 * Singleton empty Optional. Nothing lets it stand for any Optional<T>.
 */
package app.util

object None : Optional<Nothing>() {
    override val isPresent = false
}
