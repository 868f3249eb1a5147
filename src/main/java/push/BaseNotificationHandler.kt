/*
 * Gives every subclass the same notification look: app name as title, push icon, primary color,
 * default notification sound and auto-cancel. It does this by passing NotificationHandler a lambda
 * that forwards the builder and the Lazy Context to a companion function.
 */
package push

import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.brarator.wohnbauprenzlaufriedrich.R
import dagger.Lazy
import notification.NotificationHandler

abstract class BaseNotificationHandler(
    key: String,
    channelId: String,
    context: Lazy<Context>,
    notificationManager: Lazy<NotificationManager>,
) : NotificationHandler(key, channelId, context, notificationManager, { configureNotification(context, it) }) {
    companion object {
        /**
         * This lives in the companion because the lambda is built in the superclass constructor
         * call, where no instance members can be used yet; the Context is fetched through get()
         * each time this runs.
         */
        private fun configureNotification(context: Lazy<Context>, builder: NotificationCompat.Builder) {
            builder
                .setContentTitle(context.get().getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_push)
                .setColor(ContextCompat.getColor(context.get(), R.color.colorPrimary))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)
        }
    }
}
