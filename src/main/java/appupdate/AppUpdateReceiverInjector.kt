package appupdate

import de.miritra.brarator.update.AppUpdateReceiver

/**
 * Cast target for the component in AppUpdateBroadcastReceiver; injectAppUpdater sets the field.
 */
interface AppUpdateReceiverInjector {

    fun inject(receiver: AppUpdateReceiver)

    companion object {
        // JvmStatic so Java callers can use it as a plain static method.
        @JvmStatic
        fun injectAppUpdater(receiver: AppUpdateReceiver, appUpdater: AppUpdateSource) {
            receiver.repository = appUpdater
        }
    }
}
