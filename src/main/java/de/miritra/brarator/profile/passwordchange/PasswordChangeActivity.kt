/*
 * Hands a PasswordChangeFragment to the ToolbarActivity base as its content fragment and sets the
 * screen title from a string resource after the base onCreate.
 */
package de.miritra.brarator.profile.passwordchange

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import passwordchange.PasswordChangeFragment

class PasswordChangeActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment {
        return PasswordChangeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_password_change)
    }
}
