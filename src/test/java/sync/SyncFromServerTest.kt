/*
 * Runs login and sync through singletons taken from the app's generated component, against the
 * server that the AppTest base exposes as server, and checks the outcome as Room row counts,
 * preferences and login state. The first test edits the server's store between two syncs, so the
 * second sync must both add and delete rows. The last test sets a server refusal flag around each
 * sync and clears it in a finally block, so that a failing sync can't leave the server refusing
 * later calls.
 */
package sync

import android.content.SharedPreferences
import app.auth.LoginRepository
import app.errors.ClientDeactivatedException
import app.config.ConfigRepository
import app.util.value
import de.miritra.brarator.persistence.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.appSingleton
import testing.count
import support.AppTest

/**
 * B1, L1: login and sync through the app's own AppComponent against the stand-in
 * server land the Changes payload in Room and the model stores; a server change arrives next sync;
 * the server's refusals (401, 426, 501) map to their app states.
 */
@RunWith(RobolectricTestRunner::class)
class SyncFromServerTest : AppTest() {
    @Test
    fun loginSyncsIntoDatabaseAndStoresThenNextSyncBringsServerChange() {
        val login: LoginRepository = appSingleton("authRepositoryImpl")
        val db: AppDatabase = appSingleton("appDatabase")
        val sync: SyncController = appSingleton("syncManagerImpl")
        val config: ConfigRepository = appSingleton("configRepositoryImpl")

        assertTrue(login.login("mieter@example.org", "Geheim123!").blockingGet())
        assertTrue(login.isLoggedIn.blockingFirst())
        // The expected count is read from the server's store rather than fixed, so it follows
        // whatever contracts are seeded.
        assertEquals(server.store().all("contracts").size, db.count("SELECT COUNT(*) FROM contract"))
        assertEquals(2, db.count("SELECT COUNT(*) FROM document"))
        assertEquals(1, db.count("SELECT COUNT(*) FROM enquiry"))
        assertEquals("Wohnungsbaugenossenschaft (Testdaten)", config.observeClientName().blockingFirst().value)

        // The first seeded news entry is copied into a new map, so giving it a new id and title
        // adds a second record instead of altering the seeded one.
        val news = HashMap(server.store().all("news").first())
        news["id"] = "0b4c3f43-8f2d-4c0a-9a55-3c1c1d3f1e01"
        news["title"] = "Hoffest"
        server.store().put("news", news)
        // Removing this document on the server should drop the local count from 2, as asserted
        // above, to 1 once the next sync has run.
        server.store().remove("documents", "28f4d11a-d221-5770-900e-186bbd2c9d2e")
        // blockingAwait holds the test until the forced sync completes, so the row counts below
        // see its result.
        sync.synchronizeForced(false).blockingAwait()

        // Exactly one row may carry the new title, which shows the added record was inserted once.
        assertEquals(1, db.count("SELECT COUNT(*) FROM news WHERE title = 'Hoffest'"))
        assertEquals(1, db.count("SELECT COUNT(*) FROM document"))
    }

    @Test
    fun wrongPasswordIsRefusedWithoutLoggingIn() {
        val login: LoginRepository = appSingleton("authRepositoryImpl")
        // A wrong password must give false rather than an error, since blockingGet would rethrow
        // an error and fail the test.
        assertEquals(false, login.login("mieter@example.org", "falsch").blockingGet())
        assertEquals(false, login.isLoggedIn.blockingFirst())
    }

    @Test
    fun updateRequiredIsMarkedAndADeactivatedClientIsLoggedOut() {
        val login: LoginRepository = appSingleton("authRepositoryImpl")
        val sync: SyncController = appSingleton("syncManagerImpl")
        assertTrue(login.login("mieter@example.org", "Geheim123!").blockingGet())

        server.setUpdateRequired(true)
        try {
            // The refused sync's error is swallowed; this half of the test only checks the flag
            // the app records.
            runCatching { sync.synchronizeForced(false).blockingAwait() }
        } finally {
            server.setUpdateRequired(false)
        }
        // The controller hands out a running sync until its end is recorded; wait for that.
        sync.observeSyncing().filter { !it }.blockingFirst()
        // The preference defaults to false, so true here means the app wrote it after the refusal.
        assertTrue(appSingleton<SharedPreferences>("sharedPreferences").getBoolean("update_required", false))

        server.setClientDeactivated(true)
        val refusal = try {
            // exceptionOrNull gives null if the sync succeeded, and then the type check below
            // fails.
            runCatching { sync.synchronizeForced(false).blockingAwait() }.exceptionOrNull()
        } finally {
            server.setClientDeactivated(false)
        }
        assertTrue(refusal is ClientDeactivatedException)
        // The refusal must also end the session, not only fail the sync.
        assertEquals(false, login.isLoggedIn.blockingFirst())
    }
}
