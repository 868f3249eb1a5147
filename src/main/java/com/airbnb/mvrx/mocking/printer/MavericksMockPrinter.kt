/*
 * Ties a FragmentArgsProvider to a mavericks view's lifecycle: ON_START starts it with the view's
 * Context and ON_STOP stops it. ON_DESTROY removes the view from a set shared by every instance.
 * The provider is created lazily, on its first use.
 */
package com.airbnb.mvrx.mocking.printer

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.mvrx.MavericksView

/**
 * Lifecycle observer that starts and stops the mock printer together with its mavericks view.
 */
class MavericksMockPrinter internal constructor(
    private val mavericksView: MavericksView,
    private val printerLazy: Lazy<FragmentArgsProvider>
) : LifecycleObserver {

    /**
     * Reading value builds the provider on first access and reuses it afterwards.
     */
    private val printer get() = printerLazy.value

    companion object {
        private val registeredViews = mutableSetOf<MavericksView>()
    }

    /**
     * Resolved again on each access. A View gives its own context, and an androidx Fragment uses
     * requireContext, which throws when detached. A framework Fragment uses its activity, and any
     * other type throws IllegalStateException.
     */
    private val context: Context
        get() {
            return when (val f = mavericksView) {
                is View -> f.context
                is Fragment -> f.requireContext()
                is android.app.Fragment -> f.activity
                    ?: throw IllegalStateException("Fragment context is null")
                else -> throw IllegalStateException(
                    "Don't know how to get Context from mavericks view ${mavericksView::class.java.simpleName}." +
                            " Submit a PR to support your screen type."
                )
            }
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed() {
        registeredViews.remove(mavericksView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStarted() {
        printer.start(context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopped() {
        printer.stop(context)
    }
}
