/*
 * Fills in a high-priority push notification for one news item, passing "news_id" and "news" to
 * IdNotificationHandler along with the injected dependencies. The channel comes from
 * NewsNotifications. The content is either taken from the notification payload or falls back to a
 * fixed string.
 */
package app.news

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.brarator.wohnbauprenzlaufriedrich.R
import com.squareup.moshi.Moshi
import de.miritra.brarator.news.NewsNotifications
import de.miritra.brarator.push.Notification
import push.IdNotificationHandler
import app.auth.LoginRepository
import sync.SyncController
import java.util.UUID
import dagger.Lazy

class NewsNotificationHandler(
        private val context: Lazy<Context>,
        notificationManager: Lazy<NotificationManager>,
        loginRepository: LoginRepository,
        syncPollRepository: Lazy<SyncController>,
        moshi: Lazy<Moshi>
) : IdNotificationHandler(
        "news_id", "news", context, notificationManager, loginRepository, syncPollRepository, moshi
) {
    override fun createChannel(channelId: String) = NewsNotifications.newChannel(context, channelId)

    /**
     * With a payload, sets its title only if present, shows its text collapsed and in full when
     * expanded, and sets its large icon; with none, shows the news_notification_new string.
     */
    override fun handleNotification(builder: NotificationCompat.Builder, uuid: UUID, notification: Notification?) {
        if (notification != null) {
            notification.contentTitle?.let {
                builder.setContentTitle(it)
            }
            builder.setContentText(notification.contentText)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(notification.contentText))
            NewsNotifications.setLargeIcon(context, builder, notification.largeIcon)
        } else {
            builder.setContentText(context.get().getString(R.string.news_notification_new))
        }
        // The last argument of newDetailPendingIntent is true only when a payload was present, so
        // a null payload passes false.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(NewsNotifications.newDetailPendingIntent(context,
                        uuid, notification != null))
    }
}
