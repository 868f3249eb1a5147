/*
 * Builds the notification for an enquiry whose state changed, registered under key
 * enquiry_state_changed on the shared enquiry channel. Unlike the new and reply handlers, it uses
 * only the pushed model's id and reloads EnquiryDetails from the repository, taking the subject
 * and state label from there. The constructor lists enquiryRepository before configRepository, the
 * reverse of the other handlers.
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
 * Notification for enquiry state changes.
 */
class EnquiryStateChangedNotification(
    private val enquiryRepository: dagger.Lazy<EnquiryRepository2>,
    private val configRepository: dagger.Lazy<ConfigRepository>,
    private val context: dagger.Lazy<Context>,
    notificationManager: dagger.Lazy<NotificationManager>,
    loginRepository: LoginRepository,
    syncPersistenceRepository: dagger.Lazy<SyncPersistence>,
    moshi: dagger.Lazy<Moshi>,
) : ModelNotificationHandler<Enquiry>(
    key = "enquiry_state_changed",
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
        // Blocks until the repository first emits for this id. The subject and stateLabel
        // therefore reflect stored data, not the push payload.
        val enquiry = enquiryRepository.get().getEnquiry(model.id).blockingFirst()

        val subject = (enquiry.subject?.takeIf { it.isNotBlank() && configRepository.get().observeEnquirySubject().blockingFirst() }
            ?: context.get().getString(R.string.enquiry_no_subject))

        // The state label is the format argument of the enquiry_notification_state_changed_new
        // string.
        val text = context.get().getString(R.string.enquiry_notification_state_changed_new, enquiry.stateLabel)

        builder.setContentTitle(subject)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(EnquiryNotifications.createPendingIntent(context, configRepository, enquiryRepository, model.id))
    }
}
