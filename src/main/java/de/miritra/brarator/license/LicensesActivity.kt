/*
 * Licenses screen: it gives ToolbarActivity a LicensesFragment as its content and sets the title
 * from a string resource.
 */
package de.miritra.brarator.license

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import app.license.LicensesFragment
import com.brarator.wohnbauprenzlaufriedrich.R

class LicensesActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_licenses)
    }

    override fun createContentFragment(): Fragment = LicensesFragment()

    /**
     * Up finishes this activity rather than navigating to a parent screen, and returns true to
     * report the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

}
