package app.enquiry

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import app.config.ConfigRepository
import app.notification.ModelNotification
import app.sync3.SyncPersistence
import com.brarator.wohnbauprenzlaufriedrich.R
import com.squareup.moshi.Moshi
import de.miritra.brarator.enquiry.Enquiry

/**
 * Notification for new enquiry replies.
 */
class EnquiryReplyNotification(
    private val configRepository: n6.a_2<ConfigRepository>,
    private val enquiryRepository: n6.a_2<EnquiryRepository>,
    private val context: n6.a_2<Context>,
    notificationManager: n6.a_2<NotificationManager>,
    loginRepository: LoginRepository,
    syncPersistenceRepository: n6.a_2<SyncPersistence>,
    moshi: n6.a_2<Moshi>,
) : ModelNotification<Enquiry>(
    type = "enquiry_reply",
    channelId = "enquiry",
    modelClass = Enquiry::class,
    context,
    notificationManager,
    loginRepository,
    syncPersistenceRepository,
    moshi,
) {
    /**
     * Uses the shared enquiry channel, so one user setting controls all enquiry notifications.
     */
    override fun createChannel(channelId: String): NotificationChannel {
        return EnquiryNotifications.createChannel(context, channelId)
    }

    override fun populateBuilder(builder: NotificationCompat.Builder, model: Enquiry) {
        // The subject is shown only when non-blank and subject display is enabled; otherwise the
        // generic no-subject string fills the title.
        val subject = (model.subject?.takeIf { it.isNotBlank() && configRepository.get().observeEnquirySubject().g() }
            ?: context.get().getString(R.string.enquiry_no_subject))

        // Title from the model, fixed reply text; the tap target is resolved from config when the
        // notification is built.
        builder
            .setContentTitle(subject)
            .setContentText(context.get().getString(R.string.enquiry_notification_reply))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(EnquiryNotifications.createPendingIntent(context, configRepository, enquiryRepository, model.id))
    }
}
