/*
 * Fills in the notification for a synchronized Document model. The base ModelNotificationHandler
 * receives Document::class along with the injected services, presumably so it can turn the payload
 * into a Document before handleModel is called. As in DocumentPushNotifier, the channel and tap
 * intent come from NotificationFactory, so both document notifiers look and behave alike.
 */
package document

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.document.Document
import com.squareup.moshi.Moshi
import dagger.Lazy
import app.sync3.SyncPersistence
import push.ModelNotificationHandler

class DocumentSyncNotifier(
        private val context: Lazy<Context>,
        notificationManager: Lazy<NotificationManager>,
        loginRepository: LoginRepository,
        syncPersistenceRepository: Lazy<SyncPersistence>,
        moshi: Lazy<Moshi>
): ModelNotificationHandler<Document>("document", "document", Document::class, context, notificationManager, loginRepository, syncPersistenceRepository, moshi) {

    //--------------------------------------------------------------------------------------------
    // Functions
    //--------------------------------------------------------------------------------------------
    override fun createChannel(channelId: String): NotificationChannel {
        return NotificationFactory.createChannel(context, channelId)
    }

    /**
     * Unlike the push notifier, the title is the document's own label, so each notification names
     * the document it concerns.
     */
    override fun handleModel(builder: NotificationCompat.Builder, model: Document) {
        builder.setContentTitle(model.label)
                .setContentText(context.get().getString(R.string.notification_message_document))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(NotificationFactory.createContentIntent(context))
    }
}
