/*
 * Converts nullable values to Optional and back. It also unwraps Optional streams, so None items
 * are skipped and Some items emit their values.
 */
package app.util

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

fun <T : Any> T?.toOptional(): Optional<T> = if (this != null) Some(this) else None

val <T : Any> Optional<T>.value: T?
    get() = (this as? Some<T>)?.value


fun <T : Any> Single<Optional<T>>.unwrapSingle(): Maybe<T> =
    flatMapMaybe(SingleValueMapper::toMaybe)

fun <T : Any> Observable<Optional<T>>.unwrapObservable(): Observable<T> =
    flatMapMaybe(ObservableValueMapper::toMaybe)
