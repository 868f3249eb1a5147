package app.enquiry

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.l_2
import app.auth.LoginRepository
import app.config.ConfigRepository
import app.push.PushNotificationHandler
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.push.Notification
import k6.t_2
import n6.a_2
import sync.SyncController
import java.util.UUID

/**
 * Push handler for new enquiry notifications; passes its channel id and type key to the base
 * handler.
 */
class EnquiryNotificationHandler(
    private val configRepository: a_2<ConfigRepository>,
    private val enquiryRepository: a_2<EnquiryRepository2>,
    private val context: a_2<Context>,
    notificationManager: a_2<NotificationManager>,
    loginRepository: LoginRepository,
    syncPollRepository: a_2<SyncController>,
    moshi: a_2<t_2>,
) : PushNotificationHandler(
    "enquiry_new_id",
    "enquiry",
    context,
    notificationManager,
    loginRepository,
    syncPollRepository,
    moshi,
) {
    override fun createNotificationChannel(channelId: String): NotificationChannel {
        return EnquiryNotifications.createChannel(context, channelId)
    }

    /**
     * Sets the text from a string resource and a tap intent that opens the enquiry with this id.
     */
    override fun buildNotification(builder: l_2.e_2, id: UUID, notification: Notification?) {
        builder
            .j(context.get().getString(R.string.enquiry_notification_new))
            .z(0)
            .i(EnquiryNotifications.createPendingIntent(context, configRepository, enquiryRepository, id))
    }
}
