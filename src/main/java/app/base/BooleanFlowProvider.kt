package app.base

import io.reactivex.Observable

/**
 * Exposes a Boolean stream as an Observable.
 */
interface BooleanFlowProvider {
    fun getFlow(): Observable<Boolean>
}
