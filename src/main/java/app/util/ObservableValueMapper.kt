/*
 * Turns an Optional into a Maybe that emits Some's value, or completes empty for None.
 */
package app.util

import io.reactivex.Maybe
import io.reactivex.MaybeSource

object ObservableValueMapper {

    private fun <T : Any> unwrapValue(it: Optional<T>): T? = it.value

    fun <T : Any> toMaybe(it: Optional<T>): MaybeSource<T> =
        Maybe.fromCallable<T> { unwrapValue(it) }
}
