/*
 * Checks two rules of the base screens: how errorMessage turns exceptions into text, and that the
 * address edit screen asks before discarding typed input. The dialog tests take the latest dialog
 * from Robolectric's ShadowDialog. They idle the main looper after each button click, so that the
 * click's effect has run before the screen's finishing state is checked.
 */
package app.base

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.errors.ClientDeactivatedException
import app.errors.InvalidLoginException
import app.network.HttpError
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.profile.addressedit.ProfileAddressEditActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException
import retrofit2.Response
import support.AppTest
import java.net.SocketTimeoutException

/** The rules in app/base: the error messages and the discard dialog (S5). */
@RunWith(RobolectricTestRunner::class)
class BaseRulesTest : AppTest() {

    /**
     * Builds the HttpException that Retrofit raises for a non-2xx response with the given JSON
     * body.
     */
    private fun httpException(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun errorMessageNamesTheServersMessageOrTheCause() {
        // A body with a message field gives the message with the status code in parentheses. An
        // empty body falls back to the generic server text with the code filled in.
        assertEquals("Vertrag fehlt (404)",
            errorMessage(app, HttpError(httpException(404, """{"code":404,"message":"Vertrag fehlt","internal":7}"""))))
        assertEquals(app.getString(R.string.error_server, 502), errorMessage(app, httpException(502, "")))
        assertEquals(app.getString(R.string.error_timeout), errorMessage(app, SocketTimeoutException()))
        assertEquals(app.getString(R.string.error_client_deactivated), errorMessage(app, ClientDeactivatedException()))
        // InvalidLoginException gets the general error text rather than a text of its own.
        assertEquals(app.getString(R.string.error_general), errorMessage(app, InvalidLoginException()))
    }

    private fun openAddressEdit(): ProfileAddressEditActivity {
        loginAsMember()
        val edit = launch(ProfileAddressEditActivity::class.java)
        // Waits until the stored street is shown, so that the typing below counts as a change to
        // the loaded data.
        waitUntil("the stored address") { !edit.findViewById<EditText>(R.id.profile_street).text.isNullOrEmpty() }
        return edit
    }

    @Test
    fun leavingWithUnsavedInputAsksFirstAndDiscardsOnlyWhenTold() {
        val edit = openAddressEdit()
        edit.type(R.id.profile_street, "Neue Straße 1")
        edit.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The negative button must keep the screen open. On the second try the positive button
        // must close it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(edit.isFinishing)

        edit.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(edit.isFinishing)
    }

    @Test
    fun leavingWithoutChangesClosesAtOnce() {
        val edit = openAddressEdit()
        edit.onBackPressedDispatcher.onBackPressed()
        assertTrue(edit.isFinishing)
        // A dialog that is not showing does not count; only a showing one would mean the screen
        // asked.
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
    }
}
