package app.resync

import android.os.Bundle
import android.widget.Button
import com.google.firebase.messaging.RemoteMessage
import de.miritra.qnect.push.ui.services.MessagingService
import org.robolectric.Robolectric
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.sync.resync.RequiredResyncActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/** H4: a required resync that fails blocks the app on the resync screen until a retry succeeds. */
@RunWith(RobolectricTestRunner::class)
class RequiredResyncTest : AppTest() {

    @Test
    fun aFailedRequiredResyncBlocksUntilARetrySucceeds() {
        loginAsMember()
        // A push about a news item makes the next return to the main screen sync (not throttled).
        Robolectric.buildService(MessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("news_id", server.store().all("news").first()["id"] as String) }))
        // As after an update that raised the sync version: the stored one is behind, a full resync is due.
        prefs.edit().putInt("resync_version", 12).commit()
        server.setUnavailable(true)
        try {
            launch(MainActivity::class.java) // back on the main screen: the resync fails
            val resync = nextActivity("the resync screen") as RequiredResyncActivity
            resync.waitForText(resync.getString(R.string.error_server, 503)) // its own resync failed too
            val retry = resync.findViewById<Button>(R.id.resync_retry)
            assertTrue(retry.isEnabled)

            server.setUnavailable(false)
            retry.performClick()
            assertEquals(MainActivity::class.java, nextActivity("the main screen").javaClass)
            assertEquals(13, prefs.getInt("resync_version", 0))
        } finally {
            server.setUnavailable(false)
        }
    }
}
