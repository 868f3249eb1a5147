package document

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.document.Document
import k6.t_2
import n6.a_2
import app.sync3.SyncPersistence
import push.ModelPushNotifier

/**
 * Shows a notification for a synced Document model, with its label as the title.
 */
class DocumentSyncNotifier(
        private val context: a_2<Context>,
        notificationManager: a_2<NotificationManager>,
        loginRepository: LoginRepository,
        syncPersistenceRepository: a_2<SyncPersistence>,
        moshi: a_2<t_2>
): ModelPushNotifier<Document>("document", "document", Document::class, context, notificationManager, loginRepository, syncPersistenceRepository, moshi) {

    //--------------------------------------------------------------------------------------------
    // Functions
    //--------------------------------------------------------------------------------------------
    override fun createChannel(channelId: String): NotificationChannel {
        return NotificationFactory.createChannel(context, channelId)
    }

    override fun configureBuilder(builder: NotificationCompat.Builder, model: Document) {
        // The label is the title; the text is the same fixed message used for pushes.
        builder.k(model.label)
                .j(context.get().getString(R.string.notification_message_document))
                .z(NotificationCompat.PRIORITY_DEFAULT)
                .i(NotificationFactory.createContentIntent(context))
    }
}
