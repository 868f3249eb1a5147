/*
 * Drives MessagingService the way Firebase would and reads the resulting notifications through
 * Robolectric's shadow of NotificationManager. receive builds a RemoteMessage from string pairs,
 * runs onMessageReceived on a separate thread and rethrows any failure on the test thread. shown,
 * text and tap then pick a notification by channel, read its body and send its content intent, and
 * nextActivity returns the screen that intent opened. Notifications pile up across receive calls
 * within one test, so the tests count them and pick them by channel with that in mind.
 */
package push

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import de.miritra.brarator.enquiry.detail.EnquiryDetailActivity
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.persistence.database.AppDatabase
import de.miritra.qnect.push.ui.receivers.CancelledNotificationBroadcastReceiver
import de.miritra.qnect.push.ui.services.MessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import testing.appSingleton
import testing.count

/** B3: the push token reaches the server; a push message of each kind becomes its handler's notification. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {

    /**
     * These are getters rather than stored values, so every read goes through the application's
     * current system service.
     */
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(manager).allNotifications

    /** Firebase calls onMessageReceived off the main thread (Room refuses the main thread). */
    private fun receive(vararg data: Pair<String, String>) {
        // A fresh service is built for each message through Robolectric, so its create step has
        // run before the message is handled.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // Each pair becomes a string entry of the bundle, and the message's data are taken from
        // that bundle.
        val message = RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })
        var error: Throwable? = null
        // join blocks until the handler returns, so notifications are posted before the test reads
        // them; the catch carries the worker thread's exception out.
        Thread { try { service.onMessageReceived(message) } catch (e: Throwable) { error = e } }.apply { start(); join() }
        // Rethrowing here makes a crash in the handler fail the test rather than be lost on the
        // worker thread.
        error?.let { throw it }
    }

    /**
     * single fails when the channel has no notification or more than one, so each kind may be
     * posted only once per test.
     */
    private fun shown(channel: String) = notifications.single { it.channelId == channel }

    private fun Notification.text() = extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString()

    /** Taps the notification as the system does: its content intent is sent and opens the screen. */
    private fun Notification.tap(): Activity {
        // Sending the PendingIntent starts the activity it wraps, which nextActivity then picks
        // up.
        contentIntent.send()
        return nextActivity("the screen of the $channelId notification")
    }

    @Test
    fun newTokenRegistersTheDeviceOfTheLoggedInMember() {
        loginAsMember()
        // The token is passed straight to the service; because the upload happens asynchronously,
        // the test polls the server store until a device appears.
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("token-1")
        waitUntil("the device on the server") { server.store().all("devices").isNotEmpty() }
    }

    @Test
    fun newsMessageBecomesANewsNotificationOnlyWhenLoggedIn() {
        val news = "8f8a7f1f-38d3-5079-a16f-78ffb1fe7663"
        val model = """{"id":"3e7b9c1d-2f4a-4b6c-8d0e-1f2a3b4c5d6e","title":"Hoffest","content":"Am Samstag im Hof.",""" +
            """"html":"<p>Am Samstag im Hof.</p>","publishedAt":"2026-12-12T08:00:00.000Z","validUntil":null,"position":2,"picture":null,"new":true}"""
        // Before login, neither the id form nor the model form of a news push posts anything.
        receive("news_id" to news)
        receive("news" to model)
        assertTrue(notifications.isEmpty())

        loginAsMember()
        // A key the service does not handle posts nothing, which the single() below confirms.
        receive("unknown" to "{}")
        receive("news_id" to news)
        // A news push that carries only an id shows a fixed text from resources, not the news
        // content.
        val notification = notifications.single()
        assertEquals(app.getString(R.string.news_notification_new), notification.text())
        assertEquals("news", notification.channelId)

        // A news model arrives whole: it is stored as well as shown.
        receive("news" to model)
        // last is used because the notification from the earlier id push is still listed.
        assertEquals("Am Samstag im Hof.", notifications.last().text())
        // count runs raw SQL on the database, which shows that the model was written to the news
        // table.
        assertEquals(1, appSingleton<AppDatabase>("appDatabase").count("SELECT COUNT(*) FROM news WHERE title = ?", "Hoffest"))
    }

    @Test
    fun documentEnquiryAndMessagePushesOpenTheirScreensAndTheReceiverHandlesATap() {
        loginAsMember()
        // A document push posts on the document channel, and tapping it opens MainActivity with
        // the living tab selected.
        receive("document_id" to "564f74a3-5b7c-5dd2-b812-695c638c08f6")
        val document = shown("document")
        assertEquals(app.getString(R.string.notification_message_document), document.text())
        val living = document.tap() as MainActivity
        assertEquals(R.id.navigation_living, living.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)

        // An enquiry id push opens that enquiry's detail, which then shows the synced enquiry's
        // title.
        receive("enquiry_new_id" to "ef50fe99-fdd6-560b-91de-79b9a237c294")
        val enquiry = shown("enquiry")
        assertEquals(app.getString(R.string.enquiry_notification_new), enquiry.text())
        (enquiry.tap() as EnquiryDetailActivity).waitForText("Heizkörper bleibt kalt")

        // A message's target comes as a plain value ("none" opens the main screen).
        receive("message" to "none", "notification" to """{"contentTitle":"Wasser","contentText":"Morgen kein Warmwasser."}""")
        val message = shown("message")
        assertEquals("Morgen kein Warmwasser.", message.text())
        // With the target none, the tap opens MainActivity.
        assertEquals(MainActivity::class.java, message.tap().javaClass)

        // The receiver's click: it sends the notification's intent and takes the notification away.
        val shownMessage = manager.activeNotifications.single { it.notification.channelId == "message" }
        // activeNotifications, unlike allNotifications, holds only what is still shown, so its id
        // is the one the receiver has to cancel.
        app.sendBroadcast(Intent(app, CancelledNotificationBroadcastReceiver::class.java).setAction("notification_clicked")
            .putExtra("clickedIntent", shownMessage.notification.contentIntent).putExtra("notificationId", shownMessage.id))
        assertEquals(MainActivity::class.java, nextActivity("the message's screen again").javaClass)
        // Only the message notification has to be gone; the others posted in this test may remain.
        assertTrue(manager.activeNotifications.none { it.notification.channelId == "message" })
    }

    @Test
    fun pushesWhoseJsonIsCutOffAreDroppedWithoutACrash() {
        loginAsMember()
        // Every push carries truncated JSON; the service has to absorb the parse error, since
        // receive would rethrow any exception and fail the test.
        receive("message" to "none", "notification" to """{"contentText":""")
        receive("enquiry_new_id" to "ef50fe99-fdd6-560b-91de-79b9a237c294", "notification" to """{"contentText":""")
        receive("news" to """{"id":""")
        // Nothing is posted at all, not even for the enquiry push whose id alone is valid.
        assertTrue(notifications.isEmpty())
    }
}
