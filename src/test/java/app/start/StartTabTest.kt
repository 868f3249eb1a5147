package app.start

import de.miritra.brarator.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/** H1: after login the start tab shows the welcome row and each section with the server's data. */
@RunWith(RobolectricTestRunner::class)
class StartTabTest : AppTest() {

    @Test
    fun startTabShowsWelcomeNewsEventsDocumentsAndEnquiries() {
        val main = loginAsMember() as MainActivity
        main.waitForText("Neue Sprechzeiten")
        val start = main.supportFragmentManager.fragments.filterIsInstance<StartFragment>().single()
        val seen = mutableSetOf<String>()
        // The list lays out only the rows that fit on the screen: scroll through it row by row.
        start.recyclerView.rows().forEach { seen += start.requireView().texts() }
        for (text in listOf("Frau Maria Muster!", "Mitgliederversammlung", "Betriebskostenabrechnung 2025", "Heizkörper bleibt kalt")) {
            assertTrue("$text in $seen", seen.any { text in it })
        }
    }
}
