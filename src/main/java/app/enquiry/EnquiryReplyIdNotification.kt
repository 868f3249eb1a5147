/*
 * Builds the reply notification when the push carries only an enquiry id, registered under key
 * enquiry_reply_id on the shared enquiry channel. IdNotificationHandler is given a SyncController
 * instead of SyncPersistence, and it calls handleNotification with the id. With no model there is
 * no subject, so only the reply text is set, unlike EnquiryReplyNotification.
 */
package app.enquiry

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import app.config.ConfigRepository
import push.IdNotificationHandler
import com.brarator.wohnbauprenzlaufriedrich.R
import com.squareup.moshi.Moshi
import de.miritra.brarator.push.Notification
import sync.SyncController
import java.util.UUID

/**
 * Notification for new enquiry replies, identified by the enquiry id.
 */
class EnquiryReplyIdNotification(
    private val configRepository: dagger.Lazy<ConfigRepository>,
    private val enquiryRepository: dagger.Lazy<EnquiryRepository2>,
    private val context: dagger.Lazy<Context>,
    notificationManager: dagger.Lazy<NotificationManager>,
    loginRepository: LoginRepository,
    syncPollRepository: dagger.Lazy<SyncController>,
    moshi: dagger.Lazy<Moshi>,
) : IdNotificationHandler(
    key = "enquiry_reply_id",
    channelId = "enquiry",
    context,
    notificationManager,
    loginRepository,
    syncPollRepository,
    moshi,
) {
    override fun createChannel(channelId: String): NotificationChannel {
        return EnquiryNotifications.createChannel(context, channelId)
    }

    /**
     * The id alone is enough for the tap target, because createPendingIntent looks up the details
     * configuration itself and uses the id as the request code.
     */
    override fun handleNotification(builder: NotificationCompat.Builder, id: UUID, notification: Notification?) {
        builder.setContentText(context.get().getString(R.string.enquiry_notification_reply))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(EnquiryNotifications.createPendingIntent(context, configRepository, enquiryRepository, id))
    }
}
