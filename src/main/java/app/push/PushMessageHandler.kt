/*
 * Turns incoming "message" pushes into notifications for logged-in users. processPush reads the
 * target screen from the push data and fills the builder from the JSON in the "notification"
 * entry. It then attaches a PendingIntent from createPendingIntent, which opens either the warn
 * monitor web component or MainActivity with its parent stack. A null return marks three cases: a
 * logged-out user, a missing "notification" entry, or notification JSON that cannot be parsed.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import app.attachment.WebComponent
import app.auth.LoginRepository
import com.brarator.wohnbauprenzlaufriedrich.R
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.push.Notification
import de.miritra.brarator.webcomponent.WebComponentActivity
import dagger.Lazy
import push.BaseNotificationHandler
import push.PendingIntentFlags
import java.io.IOException

class PushMessageHandler(
    private val context: Lazy<Context>,
    notificationManager: Lazy<NotificationManager>,
    private val loginRepository: LoginRepository,
    private val moshi: Lazy<Moshi>,
) : BaseNotificationHandler("message", "message", context, notificationManager) {

    private fun createPendingIntent(context: Lazy<Context>, target: MessageTarget): PendingIntent? {
        val (mainActivityClass, extras) = when (target) {
            MessageTarget.WARN_MONITOR ->
                WebComponentActivity::class.java to WebComponentActivity.createBundle(WebComponent.WARN_MONITOR)
            MessageTarget.NONE ->
                MainActivity::class.java to null
        }
        val intent = Intent(context.get(), mainActivityClass).apply {
            extras?.let { putExtras(it) }
        }
        val stackBuilder = TaskStackBuilder.create(context.get())
        stackBuilder.addNextIntentWithParentStack(intent)
        // With request code 0 and FLAG_UPDATE_CURRENT, a later notification for the same
        // destination activity reuses the PendingIntent and replaces its extras.
        return stackBuilder.getPendingIntent(0, PendingIntentFlags.flagImmutable or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun createChannel(channelId: String) = NotificationChannel(
        channelId,
        context.get().getString(R.string.settings_push_message),
        NotificationManager.IMPORTANCE_DEFAULT,
    )

    override fun processPush(builder: NotificationCompat.Builder, data: String, otherPushData: Map<String, String>): String? {
        // blockingFirst blocks the calling thread until the first login state is emitted.
        if (!loginRepository.isLoggedIn.blockingFirst())
            return null

        // fromJsonValue treats the raw string as a JSON value, so "warn_monitor" gives
        // WARN_MONITOR. An unknown value or a null result falls back to NONE, which opens
        // MainActivity.
        val target = try {
            moshi.get().adapter(MessageTarget::class.java).fromJsonValue(data)
        } catch (e: JsonDataException) {
            null
        } ?: MessageTarget.NONE

        // The inner return covers a parse failure or a null result, and the outer one covers a
        // missing key. Both leave processPush, because return inside let is non-local.
        otherPushData["notification"]?.let { data ->
            try {
                moshi.get().adapter(Notification::class.java).fromJson(data)
            } catch (e: JsonDataException) {
                null
            } catch (e: IOException) {
                null
            }?.also {
                // The title is set only when present, while the text is always taken from the
                // parsed notification.
                it.contentTitle?.let(builder::setContentTitle)
                builder.setContentText(it.contentText)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(createPendingIntent(context, target))
            } ?: return null
        } ?: return null

        // Returns the original target string, not the notification JSON.
        return data
    }
}
