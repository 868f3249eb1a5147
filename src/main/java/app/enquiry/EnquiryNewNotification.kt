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
 * Notification for new enquiries.
 */
class EnquiryNewNotification(
    private val configRepository: n6.a_2<ConfigRepository>,
    private val enquiryRepository: n6.a_2<EnquiryRepository>,
    private val context: n6.a_2<Context>,
    notificationManager: n6.a_2<NotificationManager>,
    loginRepository: LoginRepository,
    syncPersistenceRepository: n6.a_2<SyncPersistence>,
    moshi: n6.a_2<Moshi>,
) : ModelNotification<Enquiry>(
    type = "enquiry_new",
    channelId = "enquiry",
    modelClass = Enquiry::class,
    context,
    notificationManager,
    loginRepository,
    syncPersistenceRepository,
    moshi,
) {
    /**
     * All enquiry notification types share the "enquiry" channel, so the channel is built in one
     * place and its name and importance stay identical.
     */
    override fun createChannel(channelId: String): NotificationChannel {
        return EnquiryNotifications.createChannel(context, channelId)
    }

    override fun populateBuilder(builder: NotificationCompat.Builder, model: Enquiry) {
        // The real subject is shown only when it is non-blank and the subject setting is on; a
        // null, blank or hidden subject falls back to the generic no-subject text.
        val subject = (model.subject?.takeIf { it.isNotBlank() && configRepository.get().observeEnquirySubject().g() }
            ?: context.get().getString(R.string.enquiry_no_subject))

        // Tapping opens the enquiry by its model id; the target screen depends on config read when
        // the notification is built.
        builder
            .setContentTitle(subject)
            .setContentText(context.get().getString(R.string.enquiry_notification_new))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(EnquiryNotifications.createPendingIntent(context, configRepository, enquiryRepository, model.id))
    }
}
