/*
 * Builds the state-change notification when the push carries only an enquiry id, registered under
 * key enquiry_state_changed_id on the shared enquiry channel. IdNotificationHandler calls
 * handleNotification with the id. There is no model, so no title or state label is set, unlike
 * EnquiryStateChangedNotification, which reads both from the repository.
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
 * Notification for enquiry state changes, identified by the enquiry id.
 */
class EnquiryStateChangedIdNotification(
    private val configRepository: dagger.Lazy<ConfigRepository>,
    private val enquiryRepository: dagger.Lazy<EnquiryRepository2>,
    private val context: dagger.Lazy<Context>,
    notificationManager: dagger.Lazy<NotificationManager>,
    loginRepository: LoginRepository,
    syncPollRepository: dagger.Lazy<SyncController>,
    moshi: dagger.Lazy<Moshi>,
) : IdNotificationHandler(
    key = "enquiry_state_changed_id",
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
     * Only the generic state-changed text is set. The tap target is still specific to each
     * enquiry, because createPendingIntent uses the id as the request code.
     */
    override fun handleNotification(builder: NotificationCompat.Builder, id: UUID, notification: Notification?) {
        builder.setContentText(context.get().getString(R.string.enquiry_notification_state_changed))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(EnquiryNotifications.createPendingIntent(context, configRepository, enquiryRepository, id))
    }
}
