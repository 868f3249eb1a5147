/*
 * Opens the terms from the More tab and the licences from the terms screen's menu, then checks the
 * licence list. The More fragment is looked up inside a wait, because it appears only after the
 * tab is chosen and its entries arrive later. Its terms row is scrolled into view before it is
 * tapped. The licences must include three known titles and be ordered by title.
 */
package profile

import androidx.recyclerview.widget.RecyclerView
import app.license.LicensesAdapter
import app.menu.NavigationMoreFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.miritra.brarator.license.LicensesActivity
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.staticcontent.StaticContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

/** P8: the licences list from the static content's menu (terms, opened from the More tab). */
@RunWith(RobolectricTestRunner::class)
class LicensesTest : AppTest() {

    @Test
    fun licencesOpenFromTheTermsMenuSortedByTitle() {
        val main = loginAsMember() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_more
        // Assigned inside the wait lambda so that the fragment found on the last try is kept for
        // the steps after it.
        var more: NavigationMoreFragment? = null
        waitUntil("the terms entry") {
            more = main.supportFragmentManager.fragments.filterIsInstance<NavigationMoreFragment>().singleOrNull()
            more?.adapter?.currentList?.any { it.title.toString() == "Nutzungsbedingungen" } == true
        }
        // Scrolling to the entry's index lays its row out, so that tapText can find it.
        more!!.recyclerView.scrollToPosition(more!!.adapter.currentList.indexOfFirst { it.title.toString() == "Nutzungsbedingungen" })
        waitUntil("the terms row") { "Nutzungsbedingungen" in more!!.requireView().texts() }
        more!!.requireView().tapText("Nutzungsbedingungen")
        val terms = nextActivity("the terms")
        assertEquals(StaticContentActivity::class.java, terms.javaClass)

        // The licences are reached through the static-content screen's menu item.
        shadowOf(terms).clickMenuItem(R.id.menu_licenses)
        val licences = nextActivity("the licences")
        assertEquals(LicensesActivity::class.java, licences.javaClass)
        val list = licences.findViewById<RecyclerView>(R.id.licenses_list)
        // The adapter fills asynchronously, so the titles are read only after it has items.
        waitUntil("the licences") { (list.adapter as LicensesAdapter).itemCount > 0 }
        val titles = (list.adapter as LicensesAdapter).currentList.map { it.title }
        assertTrue(titles.toString(), titles.containsAll(listOf("Glide", "RxJava", "Retrofit")))
        // Equality with the sorted copy shows ascending order by String comparison, which is
        // case-sensitive.
        assertEquals(titles.sorted(), titles)
        licences.waitForText(titles.first())
    }
}
