/*
 * Builds a high-priority notification directly from a News model, passing News::class and "news"
 * for both string arguments to ModelNotificationHandler. Title, text, large icon and a detail
 * pending intent all come from the model's fields.
 */
package app.news

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.squareup.moshi.Moshi
import de.miritra.brarator.news.News
import de.miritra.brarator.news.NewsNotifications
import push.ModelNotificationHandler
import app.auth.LoginRepository
import app.base.fromHtml2
import app.sync3.SyncPersistence
import dagger.Lazy

class NewsSyncNotificationHandler(
        private val context: Lazy<Context>,
        notificationManager: Lazy<NotificationManager>,
        loginRepository: LoginRepository,
        syncPersistenceRepository: Lazy<SyncPersistence>,
        moshi: Lazy<Moshi>
) : ModelNotificationHandler<News>(
        "news", "news", News::class, context, notificationManager,
        loginRepository, syncPersistenceRepository, moshi
) {
    override fun createChannel(channelId: String) = NewsNotifications.newChannel(context, channelId)

    override fun handleModel(builder: NotificationCompat.Builder, model: News) {
        // The content goes through fromHtml2 and becomes trimmed plain text, used for both the
        // collapsed text and the expanded big text.
        val text = model.content.fromHtml2().toString().trim()
        builder.setContentTitle(model.title)
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(NewsNotifications.newDetailPendingIntent(context, model.id, false))
        // The large icon comes from the model's picture.
        NewsNotifications.setLargeIcon(context, builder, model.picture)
    }
}
