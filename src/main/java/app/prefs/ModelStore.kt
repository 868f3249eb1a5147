package app.prefs

import app.util.Optional
import kotlin.reflect.KClass
import io.reactivex.Observable

/**
 * Store of models that emits the current value and any later values per class.
 */
interface ModelStore {

    /**
     * Provides current value for given [modelClass] and new values, if they become available
     */
    fun <T : Any> observe(modelClass: KClass<T>): Observable<Optional<T>>
}
