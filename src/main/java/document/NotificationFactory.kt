/*
 * Builds the notification channel and tap intent that are shared by the document push and sync
 * notifiers. The Lazy context is resolved only inside each call, so nothing is created until a
 * notifier asks for it. The public functions only forward to private helpers.
 */
package document

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.TaskStackBuilder
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.main.MainActivity
import app.home.HomeTab
import dagger.Lazy
import push.PendingIntentFlags

object NotificationFactory {

    //--------------------------------------------------------------------------------------------
    // Public functions
    //--------------------------------------------------------------------------------------------

    fun createChannel(context: Lazy<Context>,channelId: String): NotificationChannel {
        return newChannel(context, channelId)
    }

    fun createContentIntent(context: Lazy<Context>): PendingIntent? {
        return newContentIntent(context)
    }

    //--------------------------------------------------------------------------------------------
    // Helper functions
    //--------------------------------------------------------------------------------------------
    @TargetApi(Build.VERSION_CODES.O)
    private fun newChannel(context: Lazy<Context>, channelId: String): NotificationChannel {
        // The channel's user-visible name comes from the document push settings string, with
        // default importance; NotificationChannel itself exists only from Android O on.
        return NotificationChannel(channelId, context.get().getString(R.string.settings_push_documents), NotificationManager.IMPORTANCE_DEFAULT)
    }

    /**
     * Creates a pending intent that opens the living tab.
     *
     * @return the pending intent
     */
    private fun newContentIntent(context: Lazy<Context>): PendingIntent? {
        // The extras select the living tab, so tapping the notification opens MainActivity on that
        // tab.
        val target = Intent(context.get(), MainActivity::class.java).apply {
            this.putExtras(MainActivity.createExtras(HomeTab.LIVING))
        }
        val targetStackBuilder = TaskStackBuilder.create(context.get())
        // Adds MainActivity's declared parent chain below it, so Back from the opened screen
        // follows that hierarchy instead of leaving the app.
        targetStackBuilder.addNextIntentWithParentStack(target)
        // Request code 0 and an identical intent mean every call refers to the same PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes its extras; the result can be null.
        return targetStackBuilder.getPendingIntent(0, PendingIntentFlags.flagImmutable or PendingIntent.FLAG_UPDATE_CURRENT)
    }

}
