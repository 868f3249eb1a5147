/*
 * Checks flags that ConfigRepository derives from the config served by the test server. After the
 * server's copy is changed, the config is reloaded through loadWebUrls(true).
 */
package app.config

import app.attachment.WebComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.appSingleton
import testing.awaitFirst
import support.AppTest

/** L2, P6, E6: config flags as ConfigRepositoryImpl derives them from the synced config. */
@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryTest : AppTest() {
    private val config: ConfigRepository by lazy { appSingleton("configRepositoryImpl") }

    @Test
    fun webUrlsBeforeLoginSyncThePublicConfig() {
        // No login happens in this test, so the new-password URL must come from the public config:
        // the server's base URL plus web/new-password.
        assertEquals(server.baseUrl() + "web/new-password", config.loadWebUrls(true).awaitFirst().newPasswordUrl)
    }

    @Test
    fun digitalDocumentsAreMandatoryOnlyWhenEnabledAndComponentsNeedAUrl() {
        // Copies the served config into a new map and stores the changed copy back with putSingle.
        val served = HashMap(server.store().single("config"))
        served["digitalDocuments"] = false
        served["digitalDocumentsMandatory"] = true
        server.store().putSingle("config", served)
        config.loadWebUrls(true).awaitFirst()

        // digitalDocumentsMandatory is true but digitalDocuments is false, so the status must be
        // DISABLED rather than mandatory. The web components must then contain only FAQ.
        assertEquals(RequirementStatus.DISABLED, config.observeDigitalDocument().blockingFirst())
        assertEquals(setOf(WebComponent.FAQ), config.webComponents().blockingFirst())
    }
}
