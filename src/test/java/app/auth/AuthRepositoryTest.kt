/*
 * Checks login rules against the test server. Each test first stores a validated account, logs in
 * and asserts that this worked. It then changes the password, or sets a PIN and logs out, and
 * reads the results from the app's LoginRepository singleton.
 */
package app.auth

import app.util.value
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sync.SyncController
import testing.appSingleton
import testing.logIn
import support.AppTest

/** L1, L4, L5, L8: the credential and lock rules of AuthRepositoryImpl, on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest : AppTest() {
    private val login: LoginRepository by lazy { appSingleton("authRepositoryImpl") }

    @Before
    fun logInFirst() {
        server.store().put("logins", hashMapOf<String, Any>("id" to "mieter@example.org", "password" to "Geheim123!", "validated" to true))
        assertTrue(logIn())
    }

    @Test
    fun passwordChangeWithColonKeepsLoginAndSyncsWithNewCredentials() {
        // The new password contains a colon, which must not split it into two parts.
        login.changePassword("Neu:Geheim456!").blockingAwait()

        assertTrue(login.isLoggedIn.blockingFirst())
        assertTrue(login.checkPassword("Neu:Geheim456!").blockingGet())
        // The part before the colon alone must be refused, which shows the whole string was
        // stored.
        assertFalse(login.checkPassword("Neu").blockingGet())
        // blockingAwait throws if the sync fails, so this line passes only if the sync succeeds
        // after the change.
        appSingleton<SyncController>("syncManagerImpl").synchronizeForced(false).blockingAwait()
    }

    @Test
    fun logoutDropsLoginAndPin() {
        login.setPin("1234").blockingAwait()
        assertEquals("1234", login.pin.blockingFirst().value)

        // logout(true) must clear the stored PIN along with the login.
        login.logout(true).blockingAwait()

        assertFalse(login.isLoggedIn.blockingFirst())
        assertEquals(null, login.pin.blockingFirst().value)
    }
}
