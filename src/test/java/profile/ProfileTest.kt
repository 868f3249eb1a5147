/*
 * Exercises four profile flows, each from a fresh login and the profile screen opened through the
 * main screen's menu: the membership card, contact edit, address edit and digital-documents
 * consent. The edit flows open through the headline's popup menu. They first submit input that
 * must be refused and check that the server's profile record is unchanged. Then they submit valid
 * input and check both the record and the screen that follows. Reads of the record go through a
 * getter, so each assertion sees the server's state at that moment.
 */
package profile

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.profile.addresseditconfirm.ProfileAddressConfirmActivity
import de.miritra.brarator.profile.detail.ProfileActivity
import de.miritra.brarator.profile.editconfirm.ProfileEditConfirmActivity
import de.miritra.brarator.profile.membershipcard.MembershipCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import support.AppTest

/** P3 membership card, P4 contact data, P5 address, P6 digital-documents consent: from the profile screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {

    /**
     * A getter, not a stored value: each access asks the server's store again, so checks before
     * and after a submit see different states.
     */
    private val profile get() = server.store().single("profile")

    /**
     * Waiting for the member's name ensures the profile has loaded before later taps look for its
     * views.
     */
    private fun openProfile(): Activity {
        shadowOf(loginAsMember()).clickMenuItem(R.id.action_profile)
        return nextActivity("profile").also { it.waitForText("Maria Muster") }
    }

    /** Scrolls the list [listId] row by row until [text] shows. */
    private fun Activity.waitForRow(listId: Int, text: String) {
        val list = findViewById<RecyclerView>(listId)
        var position = 0
        waitUntil("\"$text\" in the list", seen = { texts() }) {
            // Each poll scrolls one row further and wraps at the item count, so every row is bound
            // in turn. For example, with 3 items the positions run 0, 1, 2, 0 and so on.
            // coerceAtLeast(1) keeps the modulo defined while the adapter is still empty: with 0
            // items every poll scrolls to 0.
            list.scrollToPosition(position++ % (list.adapter!!.itemCount.coerceAtLeast(1)))
            text in texts()
        }
    }

    /** Taps the profile headline's edit button and picks [item] from its menu. */
    private fun Activity.editMenu(item: Int): Activity {
        tap(R.id.action_edit)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's click listener is called directly with the found item, in place of tapping a
        // row of the popup.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        return nextActivity("the screen of the edit menu")
    }

    @Test
    fun membershipCardShowsTheMembersNumberWithoutLogout() {
        val profile = openProfile()
        profile.tap(R.id.action_membershipcard)
        val card = nextActivity("membership card")
        assertEquals(MembershipCardActivity::class.java, card.javaClass)
        card.waitForText("M-004711")
        for (row in listOf("Frau", "Maria Muster", "10405", "Berlin")) card.waitForRow(R.id.membership_list, row)
        // The card screen keeps the logout entry of its options menu hidden.
        assertFalse(shadowOf(card).optionsMenu.findItem(R.id.action_logout).isVisible)
    }

    @Test
    fun contactEditRefusesABadEmailAndPhoneThenSavesOnTheServer() {
        val edit = openProfile().editMenu(R.id.action_profile_edit)
        edit.waitForText("mieter@example.org")
        edit.type(R.id.profile_email, "maria.muster-example.org")
        edit.type(R.id.profile_phone_home, "030/98765")
        edit.tap(R.id.action_send)
        edit.waitForText(R.string.error_email_invalid)
        // The error names what the check takes: no slash, but # and -.
        val phoneError = edit.getString(R.string.error_phone_format)
        assertTrue(phoneError in edit.texts())
        assertTrue(phoneError, "/" !in phoneError && "#" in phoneError && "-" in phoneError)
        // Neither field reached the server: the old email is still stored.
        assertEquals("mieter@example.org", profile["email"])

        edit.type(R.id.profile_email, "maria.muster@example.org")
        edit.type(R.id.profile_phone_home, "030 98765-0")
        edit.tap(R.id.action_send)
        val confirm = nextActivity("the confirm screen")
        assertEquals(ProfileEditConfirmActivity::class.java, confirm.javaClass)
        confirm.waitForText("maria.muster@example.org")
        assertEquals("maria.muster@example.org", profile["email"])
        // The phone is stored without its space and hyphen: 030 98765-0 becomes 030987650.
        assertEquals("030987650", profile["phoneHome"])
        confirm.tap(R.id.action_ok)
        assertEquals(MainActivity::class.java, nextActivity("main screen").javaClass)
        // The next sync brought the change: the profile shows it.
        launch(ProfileActivity::class.java).waitForRow(R.id.profile_list, "maria.muster@example.org")
    }

    @Test
    fun addressEditRefusesBlankFieldsThenSavesOnTheServer() {
        val edit = openProfile().editMenu(R.id.action_address_edit)
        edit.waitForText("Lindenstraße 12")
        edit.type(R.id.profile_street, " ")
        edit.type(R.id.profile_city, "")
        edit.tap(R.id.action_send)
        edit.waitForText(R.string.error_mandatory_field)
        // Both blanked fields get their own error, so a single space counts as blank just as the
        // empty city does.
        assertEquals(2, edit.texts().count { it == edit.getString(R.string.error_mandatory_field) })

        edit.type(R.id.profile_street, "Ahornweg 3")
        edit.type(R.id.profile_postal_code, "10115")
        edit.type(R.id.profile_city, "Berlin")
        edit.tap(R.id.action_send)
        val confirm = nextActivity("the confirm screen")
        assertEquals(ProfileAddressConfirmActivity::class.java, confirm.javaClass)
        confirm.waitForText("Ahornweg 3")
        assertEquals("Ahornweg 3", profile["street1"])
        assertEquals("10115", profile["postalCode"])
        confirm.tap(R.id.action_ok)
        assertEquals(MainActivity::class.java, nextActivity("main screen").javaClass)
    }

    @Test
    fun digitalDocumentsConsentNeedsTheTickThenReachesTheServer() {
        val consent = openProfile().editMenu(R.id.action_digital_documents)
        consent.waitForText("Ich möchte Dokumente digital in der App erhalten.")
        consent.tap(R.id.action_send)
        // Without the tick, sending neither opens a screen nor closes this one, and the stored
        // flag stays false.
        assertNoScreenStarted(500)
        assertFalse(consent.isFinishing)
        assertEquals(false, profile["digitalDocuments"])

        consent.findViewById<CheckBox>(R.id.digital_documents_accept).isChecked = true
        consent.tap(R.id.action_send)
        // With the tick, the screen finishes itself instead of opening another one, so its
        // finishing state is polled.
        waitUntil("the screen to close") { consent.isFinishing }
        assertEquals(true, profile["digitalDocuments"])
    }
}
