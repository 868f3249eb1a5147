/*
 * Handles pushes whose data is a UUID string and whose other data may carry a JSON Notification
 * under the "notification" key. processPush checks login, parses both, resets the sync
 * controller's last sync time, then calls the subclass's handleNotification.
 */
package push

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import de.miritra.brarator.push.Notification
import com.squareup.moshi.Moshi
import dagger.Lazy
import sync.SyncController
import java.io.IOException
import java.util.UUID

abstract class IdNotificationHandler(
    key: String,
    channelId: String,
    context: Lazy<Context>,
    notificationManager: Lazy<NotificationManager>,
    private val loginRepository: LoginRepository,
    private val syncPollRepository: Lazy<SyncController>,
    private val moshi: Lazy<Moshi>,
) : BaseNotificationHandler(key, channelId, context, notificationManager) {

    protected abstract fun handleNotification(builder: NotificationCompat.Builder, uuid: UUID, notification: Notification?)

    /**
     * On success returns data itself; null when logged out, when data is not a UUID string, or when
     * the notification entry is not valid JSON.
     */
    protected final override fun processPush(
        builder: NotificationCompat.Builder,
        data: String,
        otherPushData: Map<String, String>
    ): String? {
        // blockingFirst blocks the calling thread until the first login state is emitted.
        if (!loginRepository.isLoggedIn.blockingFirst()) {
            return null
        }
        return try {
            // Text that is not a UUID, such as "abc", throws IllegalArgumentException, which the
            // first catch turns into null.
            val uuid = UUID.fromString(data)
            val notificationDataItem = otherPushData["notification"]
            val notificationData = if (notificationDataItem != null) {
                // Malformed JSON throws IOException, caught below.
                moshi.get().adapter(Notification::class.java).fromJson(notificationDataItem)
            } else {
                null
            }
            // This runs only after both parses succeed, so a malformed push leaves the last sync
            // time unchanged.
            syncPollRepository.get().resetLastSyncTime()

            handleNotification(builder, uuid, notificationData)
            data
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IOException) {
            null
        }
    }
}
