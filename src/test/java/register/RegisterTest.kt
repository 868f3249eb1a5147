/*
 * Opens the register form from the login screen and submits it with mismatched confirmations and
 * no code, expecting three errors. It then corrects the fields, sets the birthday through the
 * fragment's date listener, ticks terms and privacy, and submits under an Arabic-digit locale
 * until the form hides. It reads the validation code from the server's store and validates. The
 * app must then open the login screen with the email filled in, and the server must mark the login
 * validated.
 */
package register

import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.login.LoginActivity
import de.miritra.brarator.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/** L3: the register form's checks, register on the server, the validation code, login prefilled. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest : AppTest() {

    @Test
    fun registerChecksTheFormThenValidatesAndPrefillsTheLogin() {
        val login = launch(LoginActivity::class.java)
        login.tap(R.id.action_register)
        val register = nextActivity("register form") as RegisterActivity
        register.type(R.id.register_last_name, "Muster")
        register.type(R.id.register_email, "neu@example.org")
        // The confirmation differs from the email, and the second password differs from the first
        // only in its last character, so both pair checks fail.
        register.type(R.id.register_email_confirm, "neu@example.com")
        register.type(R.id.register_password, "Sommer2026!x")
        register.type(R.id.register_password_confirm, "Sommer2026!y")
        register.tap(R.id.action_register)
        register.waitForText(R.string.error_emails_do_not_match)
        register.waitForText(R.string.error_passwords_do_not_match)
        register.waitForText(R.string.error_mandatory_field) // the code

        register.type(R.id.register_code, "REG-4711-2026")
        register.type(R.id.register_email_confirm, "neu@example.org")
        register.type(R.id.register_password_confirm, "Sommer2026!x")
        val form = register.supportFragmentManager.fragments.filterIsInstance<RegisterFragment>().single()
        // Months count from zero, so month 3 is the fourth month, which is why the date in the
        // comment below reads 04.
        form.onDateSet(DatePicker(register), 1980, 3, 12)
        register.findViewById<CheckBox>(R.id.register_terms).isChecked = true
        register.findViewById<CheckBox>(R.id.register_privacy_policy).isChecked = true
        // Under a locale with digits of its own the birthday still goes out as 1980-04-12, the one the server holds.
        underArabicDigits {
            register.tap(R.id.action_register)
            // The validation step replaces the form within the same activity, so the wait watches
            // the form's visibility rather than a new screen.
            waitUntil("the validation step") { !register.findViewById<android.view.View>(R.id.register_form).isShown }
        }

        register.type(R.id.register_validation_email, "neu@example.org")
        // The code is read from the server's login record keyed by the email, since the app never
        // shows it.
        register.type(R.id.register_validation_code, server.store().get("logins", "neu@example.org")["validationCode"] as String)
        register.tap(R.id.action_validate)
        val prefilled = nextActivity("login")
        // nextActivity returns a plain Activity, so the class is compared explicitly.
        assertEquals(LoginActivity::class.java, prefilled.javaClass)
        assertEquals("neu@example.org", prefilled.findViewById<EditText>(R.id.login_username).text.toString())
        // The server's record must now carry the validated flag.
        assertEquals(true, server.store().get("logins", "neu@example.org")["validated"])
    }
}
