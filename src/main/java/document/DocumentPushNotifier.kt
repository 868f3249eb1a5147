/*
 * Fills in the notification shown for a document push message. The base IdNotificationHandler is
 * given the key "document_id", the name "document" and the injected services. Both overrides
 * delegate to NotificationFactory, so document push and sync notifications share the same channel
 * name and tap target.
 */
package document

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.push.Notification
import java.util.UUID
import com.squareup.moshi.Moshi
import dagger.Lazy
import push.IdNotificationHandler
import sync.SyncController

class DocumentPushNotifier(
        private val context: Lazy<Context>,
        notificationManager: Lazy<NotificationManager>,
        loginRepository: LoginRepository,
        syncPollRepository: Lazy<SyncController>,
        moshi: Lazy<Moshi>
): IdNotificationHandler("document_id", "document", context, notificationManager, loginRepository, syncPollRepository, moshi) {

    //--------------------------------------------------------------------------------------------
    // Functions
    //--------------------------------------------------------------------------------------------
    override fun createChannel(channelId: String): NotificationChannel {
        // The channel id is chosen by the caller; only the name and importance are fixed by the
        // factory.
        return NotificationFactory.createChannel(context, channelId)
    }

    override fun handleNotification(builder: NotificationCompat.Builder, uuid: UUID, notification: Notification?) {
        // The uuid and notification arguments are ignored, so every document push shows the same
        // fixed text and opens the same screen.
        builder.setContentText(context.get().getString(R.string.notification_message_document))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(NotificationFactory.createContentIntent(context))
    }
}
