package app.staticcontent

import android.util.Base64
import android.webkit.WebView
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.staticcontent.StaticContentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

/** H5: terms, privacy policy, legal notice and disclaimer open from More and show the server's texts. */
@RunWith(RobolectricTestRunner::class)
class StaticContentTest : AppTest() {

    @Test
    fun moreOpensEachStaticTextFromTheServer() {
        val texts = server.store().single("staticContent")
        // The config's label names the terms; a blank legal notice shows the "no content" line.
        server.store().putSingle("config", server.store().single("config").apply { put("termsLabel", "Hausordnung") })
        server.store().putSingle("staticContent", LinkedHashMap(texts).apply { put("legalNotice", "") })
        val main = loginAsMember() as MainActivity
        val entries = mapOf(
            "Hausordnung" to texts["terms"],
            main.getString(R.string.title_privacy_policy) to texts["privacyPolicy"],
            main.getString(R.string.title_legal_notice) to null,
            main.getString(R.string.title_disclaimer) to texts["disclaimer"],
        )
        for ((entry, html) in entries) {
            main.tapMoreEntry(entry)
            val screen = nextActivity(entry) as StaticContentActivity
            val webView = screen.findViewById<WebView>(R.id.webview)
            if (html == null) {
                screen.waitForText(R.string.no_static_content)
            } else {
                waitUntil("the page of $entry") { shadowOf(webView).lastLoadData != null && webView.isShown }
                assertEquals(html, String(Base64.decode(shadowOf(webView).lastLoadData.data, Base64.DEFAULT)))
            }
            assertEquals(entry, screen.title.toString())
            screen.finish()
        }
    }
}
