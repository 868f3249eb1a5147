package push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import de.miritra.brarator.persistence.database.AppDatabase
import de.miritra.qnect.push.ui.services.MessagingService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.appSingleton
import testing.count
import testing.logIn
import testing.startStandIn

/**
 * Issue 6 (B3): the messaging service, injected by AppComponent, hands a push message to the
 * handler of its key: a news model is stored and notified on the news channel; a message of no
 * known key, or any message while logged out, shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {
    companion object {
        private val server = startStandIn()

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private val news = """{"id":"3e7b9c1d-2f4a-4b6c-8d0e-1f2a3b4c5d6e","title":"Hoffest","content":"Am Samstag im Hof.",""" +
        """"html":"<p>Am Samstag im Hof.</p>","publishedAt":"2026-12-12T08:00:00.000Z","validUntil":null,"position":2,"picture":null,"new":true}"""

    /** Firebase calls onMessageReceived off the main thread, as here. */
    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.setupService(MessagingService::class.java)
        val message = RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })
        Thread { service.onMessageReceived(message) }.apply { start(); join() }
    }

    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun newsPushIsStoredAndNotifiedOnlyWhenLoggedIn() {
        push("news" to news)
        assertEquals(0, notifications().size)

        logIn()
        push("unknown" to "{}")
        assertEquals(0, notifications().size)
        push("news" to news)
        assertEquals("news", notifications().single().channelId)
        assertEquals(1, appSingleton<AppDatabase>("appDatabase").count("SELECT COUNT(*) FROM news WHERE title = ?", "Hoffest"))
    }
}
