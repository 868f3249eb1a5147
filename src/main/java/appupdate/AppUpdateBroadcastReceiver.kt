/*
 * onReceive checks the flag without locking, then again under injectionLock, so later broadcasts
 * skip the lock and at most one call injects.
 */
package appupdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import dagger.hilt.internal.UnsafeCasts
import de.miritra.brarator.update.AppUpdateReceiver

/**
 * Base of AppUpdateReceiver: injects its fields from the application's component on the first
 * broadcast.
 */
abstract class AppUpdateBroadcastReceiver : BroadcastReceiver() {

    /**
     * Volatile, so a true written inside the lock is seen by the unlocked check.
     */
    @Volatile
    private var injected = false

    private val injectionLock = Any()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!injected) {
            synchronized(injectionLock) {
                if (!injected) {
                    (BroadcastReceiverComponentManager.generatedComponent(context) as AppUpdateReceiverInjector)
                        .inject(UnsafeCasts.unsafeCast<AppUpdateReceiver>(this))
                    // Set only after inject returns, so if inject throws, the next broadcast tries
                    // again.
                    injected = true
                }
            }
        }
    }
}
