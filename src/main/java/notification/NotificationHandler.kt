package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import dagger.Lazy

/**
 * Handles the push messages whose data holds [key]: the subclass fills the notification from the
 * key's value, and the notification is shown on [channelId] unless the subclass drops it.
 */
abstract class NotificationHandler(
    private val key: String,
    private val channelId: String,
    private val context: Lazy<Context>,
    private val notificationManager: Lazy<NotificationManager>,
    private val configure: (NotificationCompat.Builder) -> Unit,
) {

    /**
     * Returns the id of the shown item, or null to drop the message.
     */
    protected abstract fun processPush(
        builder: NotificationCompat.Builder,
        data: String,
        otherPushData: Map<String, String>
    ): String?

    protected abstract fun createChannel(channelId: String): NotificationChannel

    /**
     * True when this handler took the message and showed its notification.
     */
    fun handleMessage(pushData: Map<String, String>): Boolean {
        // Messages without this key are left alone and reported as not handled.
        val data = pushData[key] ?: return false
        val builder = NotificationCompat.Builder(context.get(), channelId)
        configure(builder)
        // configure has already run on the builder by now. A null id still drops the message
        // without showing anything.
        val id = processPush(builder, data, pushData) ?: return false
        // The notification id is the item id's hashCode, so repeated pushes for the same item
        // replace each other. Two different ids with the same hash also overwrite each other.
        val manager = notificationManager.get()
        // Channels exist only from API 26. Creating an already existing channel again does not
        // reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(createChannel(channelId))
        }
        // No tag: the receiver of a tapped notification cancels it by this id alone.
        manager.notify(id.hashCode(), builder.build())
        return true
    }
}
