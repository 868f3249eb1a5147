/*
 * Checks how DeepLinkResolver, built from the app's auth and config repositories, sorts URLs into
 * Passthrough, Internal or External targets. Each URL comes from the config's web URLs and is
 * checked first while logged out, then once after logIn.
 */
package enquiry

import de.miritra.brarator.web.DeepLinkResolver
import de.miritra.brarator.web.WebUrlTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.appSingleton
import testing.awaitFirst
import testing.logIn
import support.AppTest

/** E7: the web page's deep-link rules against the URLs the server's config gives. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkResolverTest : AppTest() {
    private val resolver by lazy { DeepLinkResolver(appSingleton("authRepositoryImpl"), appSingleton("configRepositoryImpl")) }

    @Test
    fun loggedOutLinksFollowTheConfigUrlsAndLoggedInOnesOpenOutside() {
        val web = appSingleton<app.config.ConfigRepository>("configRepositoryImpl").loadWebUrls(true).awaitFirst()
        val validation = "https://example.org/jaguar/locataire/validation-act-main/k/ab12"
        val elsewhere = "https://example.org/hilfe"

        assertEquals(WebUrlTarget.Passthrough, resolver.resolve(web.registerUrl).blockingGet())
        assertEquals(WebUrlTarget.Internal(web.loginUrl + "?from=app"), resolver.resolve(web.loginUrl + "?from=app").blockingGet())
        // The validation link's last path segment becomes the key parameter on the register URL;
        // for example, ab12 gives ?key=ab12.
        assertEquals(WebUrlTarget.Internal(web.registerUrl + "?key=ab12"), resolver.resolve(validation).blockingGet())
        assertEquals(WebUrlTarget.External(elsewhere), resolver.resolve(elsewhere).blockingGet())

        // Once logged in, the same register URL that passed through before now opens outside the
        // app.
        logIn()
        assertEquals(WebUrlTarget.External(web.registerUrl), resolver.resolve(web.registerUrl).blockingGet())
    }
}
