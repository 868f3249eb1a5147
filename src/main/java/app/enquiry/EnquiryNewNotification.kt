/*
 * Fills in the push notification for a newly created enquiry, registered under key enquiry_new on
 * the shared enquiry channel. The base ModelNotificationHandler is given the Enquiry model class
 * and calls createChannel and handleModel. The channel and the tap target both come from
 * EnquiryNotifications, so all enquiry handlers share one channel name and one navigation rule.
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
 * Notification for new enquiries.
 */
class EnquiryNewNotification(
    private val configRepository: dagger.Lazy<ConfigRepository>,
    private val enquiryRepository: dagger.Lazy<EnquiryRepository2>,
    private val context: dagger.Lazy<Context>,
    notificationManager: dagger.Lazy<NotificationManager>,
    loginRepository: LoginRepository,
    syncPersistenceRepository: dagger.Lazy<SyncPersistence>,
    moshi: dagger.Lazy<Moshi>,
) : ModelNotificationHandler<Enquiry>(
    key = "enquiry_new",
    channelId = "enquiry",
    modelClass = Enquiry::class,
    context,
    notificationManager,
    loginRepository,
    syncPersistenceRepository,
    moshi,
) {
    /**
     * Delegates so this channel gets the same name and importance as the other enquiry handlers.
     */
    override fun createChannel(channelId: String): NotificationChannel {
        return EnquiryNotifications.createChannel(context, channelId)
    }

    override fun handleModel(builder: NotificationCompat.Builder, model: Enquiry) {
        // The subject is used only if it is non-blank and the config flag's first value is true.
        // The flag is read, blocking, only after the blank check passes. For example, the subject
        // "  " falls back to enquiry_no_subject without touching the config.
        val subject = (model.subject?.takeIf { it.isNotBlank() && configRepository.get().observeEnquirySubject().blockingFirst() }
            ?: context.get().getString(R.string.enquiry_no_subject))

        builder
            .setContentTitle(subject)
            .setContentText(context.get().getString(R.string.enquiry_notification_new))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(EnquiryNotifications.createPendingIntent(context, configRepository, enquiryRepository, model.id))
    }
}
