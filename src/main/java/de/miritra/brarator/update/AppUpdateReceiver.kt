/*
 * Passes every broadcast to the base receiver, then reports the update as completed only when the
 * app's own package has been replaced.
 */
package de.miritra.brarator.update

import android.content.Context
import android.content.Intent
import appupdate.AppUpdateBroadcastReceiver
import appupdate.AppUpdateSource

class AppUpdateReceiver : AppUpdateBroadcastReceiver() {
    /**
     * This must be assigned before the first package-replaced broadcast arrives. Otherwise reading
     * it throws.
     */
    lateinit var repository: AppUpdateSource

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        if (intent?.action != Intent.ACTION_MY_PACKAGE_REPLACED) return

        repository.updateCompleted()
    }
}
