/*
 * Builds the notification for a reply on an enquiry when the push carries the full Enquiry model,
 * registered under key enquiry_reply on the shared enquiry channel. It matches
 * EnquiryNewNotification except for the content text. The title comes from the pushed model's
 * subject, and a tap opens the screen chosen by EnquiryNotifications.createPendingIntent.
 */
package app.enquiry

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import app.config.ConfigRepository
import push.ModelNotificationHandler
import app.sync3.SyncPersistence
import com.brarator.wohnbauprenzlaufriedrich.R
import com.squareup.moshi.Moshi
import de.miritra.brarator.enquiry.Enquiry

/**
 * Notification for new enquiry replies.
 */
class EnquiryReplyNotification(
    private val configRepository: dagger.Lazy<ConfigRepository>,
    private val enquiryRepository: dagger.Lazy<EnquiryRepository2>,
    private val context: dagger.Lazy<Context>,
    notificationManager: dagger.Lazy<NotificationManager>,
    loginRepository: LoginRepository,
    syncPersistenceRepository: dagger.Lazy<SyncPersistence>,
    moshi: dagger.Lazy<Moshi>,
) : ModelNotificationHandler<Enquiry>(
    key = "enquiry_reply",
    channelId = "enquiry",
    modelClass = Enquiry::class,
    context,
    notificationManager,
    loginRepository,
    syncPersistenceRepository,
    moshi,
) {
    override fun createChannel(channelId: String): NotificationChannel {
        return EnquiryNotifications.createChannel(context, channelId)
    }

    override fun handleModel(builder: NotificationCompat.Builder, model: Enquiry) {
        // The pushed subject is used if it is non-blank and the subject config flag's first value
        // is true; otherwise the title is enquiry_no_subject. For example, a null subject gives
        // the fallback without reading the config.
        val subject = (model.subject?.takeIf { it.isNotBlank() && configRepository.get().observeEnquirySubject().blockingFirst() }
            ?: context.get().getString(R.string.enquiry_no_subject))

        builder
            .setContentTitle(subject)
            .setContentText(context.get().getString(R.string.enquiry_notification_reply))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(EnquiryNotifications.createPendingIntent(context, configRepository, enquiryRepository, model.id))
    }
}
