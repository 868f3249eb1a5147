/*
 * Shows a RegisterFragment inside the ToolbarActivity base and, after the base onCreate, sets the
 * registration title from a string resource.
 */
package de.miritra.brarator.register

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import register.RegisterFragment

class RegisterActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment {
        return RegisterFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_register)
    }
}
