/*
 * Login screen without a toolbar. It reads its options from the launching intent's extras and
 * passes them to LoginFragment when the activity is first created. The companion builders write
 * the same keys that the getters read, so a key must be renamed in both places together.
 */
package de.miritra.brarator.login

import android.os.Bundle
import androidx.annotation.StringRes
import app.base.BaseActivity
import app.base.getIntOrNull
import app.binding.ActivityContainerNoToolbarBinding
import com.brarator.wohnbauprenzlaufriedrich.R

class LoginActivity : BaseActivity<ActivityContainerNoToolbarBinding>(LoginInflater) {

    private val confirm: String?
        get() = intent.getStringExtra("confirm")

    /**
     * A string message extra takes precedence; only when it is absent is the messageRes integer
     * looked up and resolved to text with getString.
     */
    private val message: String?
        get() = intent.getStringExtra("message") ?: intent.extras?.getIntOrNull("messageRes")?.let { getString(it) }

    private val username: String?
        get() = intent.getStringExtra("username")

    /**
     * Defaults to false when the extra is missing.
     */
    private val isValidated: Boolean
        get() = intent.getBooleanExtra("isValidated", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when a restored fragment already fills the container, which prevents a duplicate
        // after recreation.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            val fragment = LoginFragment.newInstance(message, confirm, username, isValidated)
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        }
    }

    override fun invalidate() {
    }

    companion object {

        /**
         * Stores only the resource id, which the message getter later resolves to a string.
         */
        fun createMessageResArgs(@StringRes message: Int) = Bundle().apply {
            putInt("messageRes", message)
        }

        fun createMessageArgs(message: String?, confirm: String?) = Bundle().apply {
            putString("message", message)
            putString("confirm", confirm)
        }

        /**
         * Carries the values that the username and isValidated getters read back.
         */
        fun createUserArgs(username: String?, isValidated: Boolean) = Bundle().apply {
            putString("username", username)
            putBoolean("isValidated", isValidated)
        }

    }

}
