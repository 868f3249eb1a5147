package push

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import de.miritra.brarator.push.Notification
import k6.t_2
import n6.a_2
import sync.SyncController
import java.util.UUID

abstract class IdNotificationHandler(
    key: String,
    channelId: String,
    context: a_2<Context>,
    notificationManager: a_2<NotificationManager>,
    private val loginRepository: LoginRepository,
    private val syncPollRepository: a_2<SyncController>,
    private val moshi: a_2<t_2>,
) : BaseNotificationHandler(key, channelId, context, notificationManager) {

    protected abstract fun handleNotification(builder: NotificationCompat.Builder, uuid: UUID, notification: Notification?)

    /**
     * On success returns data itself; null when logged out or data is not a UUID string.
     */
    protected final override fun processPush(
        builder: NotificationCompat.Builder,
        data: String,
        otherPushData: Map<String, String>
    ): String? {
        if (!loginRepository.isLoggedIn.blockingFirst()) {
            return null
        }
        return try {
            // A malformed UUID throws IllegalArgumentException, caught below.
            val uuid = UUID.fromString(data)
            val notificationDataItem = otherPushData["notification"]
            val notificationData = if (notificationDataItem != null) {
                // Exceptions from this parse propagate unless they are IllegalArgumentException.
                moshi.get().c(Notification::class.java).b(notificationDataItem)
            } else {
                null
            }
            // Runs for every valid UUID, whether or not extra notification data was present.
            syncPollRepository.get().resetLastSyncTime()

            handleNotification(builder, uuid, notificationData)
            data
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
