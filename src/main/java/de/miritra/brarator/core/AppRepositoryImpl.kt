/*
 * Tracks whether a lifecycle owner is started as a Boolean stream: onStart emits true, onStop
 * emits false, and each new subscriber first receives the latest value, initially false.
 */
package de.miritra.brarator.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.base.BooleanFlowProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AppRepositoryImpl : DefaultLifecycleObserver, BooleanFlowProvider {

    private val foreground = BehaviorSubject.createDefault(false)

    override fun getFlow(): Observable<Boolean> {
        return foreground
    }

    override fun onStart(owner: LifecycleOwner) {
        foreground.onNext(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        foreground.onNext(false)
    }
}
