package push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.firebase.messaging.RemoteMessage
import de.miritra.qnect.push.ui.services.MessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

/** B3: the push token reaches the server; a push message becomes its handler's notification. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {

    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun receive(vararg data: Pair<String, String>) =
        Robolectric.buildService(MessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))

    @Test
    fun newTokenRegistersTheDeviceOfTheLoggedInMember() {
        loginAsMember()
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("token-1")
        waitUntil("the device on the server") { server.store().all("devices").isNotEmpty() }
    }

    @Test
    fun newsMessageBecomesANewsNotificationOnlyWhenLoggedIn() {
        val news = "8f8a7f1f-38d3-5079-a16f-78ffb1fe7663"
        receive("news_id" to news)
        assertTrue(notifications.isEmpty())

        loginAsMember()
        receive("news_id" to news)
        val notification = notifications.single()
        assertEquals(app.getString(R.string.news_notification_new),
            notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals("news", notification.channelId)
    }
}
