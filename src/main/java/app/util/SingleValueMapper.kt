/*
 * Same mapping as ObservableValueMapper, used by unwrapSingle to turn a Single's Optional into a
 * Maybe.
 */
package app.util

import io.reactivex.Maybe
import io.reactivex.MaybeSource

object SingleValueMapper {

    private fun <T : Any> unwrapValue(it: Optional<T>): T? = it.value

    fun <T : Any> toMaybe(it: Optional<T>): MaybeSource<T> = Maybe.fromCallable<T> { unwrapValue(it) }
}
