package document

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.push.Notification
import java.util.UUID
import k6.t_2
import n6.a_2
import push.PushNotifier
import sync.SyncController

/**
 * Shows a notification for a push that carries a "document_id" field, posted on the "document"
 * channel.
 */
class DocumentPushNotifier(
        private val context: a_2<Context>,
        notificationManager: a_2<NotificationManager>,
        loginRepository: LoginRepository,
        syncPollRepository: a_2<SyncController>,
        moshi: a_2<t_2>
): PushNotifier("document_id", "document", context, notificationManager, loginRepository, syncPollRepository, moshi) {

    //--------------------------------------------------------------------------------------------
    // Functions
    //--------------------------------------------------------------------------------------------
    override fun createChannel(channelId: String): NotificationChannel {
        // Shares one channel setup with DocumentSyncNotifier, so both show under the same settings
        // entry.
        return NotificationFactory.createChannel(context, channelId)
    }

    override fun configureBuilder(builder: NotificationCompat.Builder, id: UUID, notification: Notification?) {
        // Uses a fixed message, because the push gives only an id and no label to show.
        builder.j(context.get().getString(R.string.notification_message_document))
                .z(NotificationCompat.PRIORITY_DEFAULT)
                .i(NotificationFactory.createContentIntent(context))
    }
}
