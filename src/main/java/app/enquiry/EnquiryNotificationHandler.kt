/*
 * Fits the shared id-based push notification handler to enquiries. The constructor passes two
 * fixed keys and the injected dependencies to IdNotificationHandler, and the two overrides supply
 * the channel and fill in a notification for one enquiry id. Dependencies arrive as dagger Lazy
 * wrappers, so each one is created only on its first get().
 */
package app.enquiry

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import app.config.ConfigRepository
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.push.Notification
import com.squareup.moshi.Moshi
import dagger.Lazy
import push.IdNotificationHandler
import sync.SyncController
import java.util.UUID

class EnquiryNotificationHandler(
    private val configRepository: Lazy<ConfigRepository>,
    private val enquiryRepository: Lazy<EnquiryRepository2>,
    private val context: Lazy<Context>,
    notificationManager: Lazy<NotificationManager>,
    loginRepository: LoginRepository,
    syncPollRepository: Lazy<SyncController>,
    moshi: Lazy<Moshi>,
) : IdNotificationHandler(
    "enquiry_new_id",
    "enquiry",
    context,
    notificationManager,
    loginRepository,
    syncPollRepository,
    moshi,
) {
    /**
     * Builds the channel through EnquiryNotifications, using whichever channel id the base class
     * passes in.
     */
    override fun createChannel(channelId: String): NotificationChannel {
        return EnquiryNotifications.createChannel(context, channelId)
    }

    /**
     * Adds the fixed new-enquiry text, default priority and a content intent for this id to a
     * builder it receives, passing the Lazy config and enquiry repositories on without resolving
     * them.
     */
    override fun handleNotification(builder: NotificationCompat.Builder, id: UUID, notification: Notification?) {
        builder
            .setContentText(context.get().getString(R.string.enquiry_notification_new))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(EnquiryNotifications.createPendingIntent(context, configRepository, enquiryRepository, id))
    }
}
