/*
 * Hosts the settings fragment in a toolbar activity and sets its title on creation. Up navigation
 * returns to the main activity with the MORE tab selected.
 */
package de.miritra.brarator.settings

import android.content.Intent
import android.os.Bundle
import app.base.ToolbarActivity
import app.home.HomeTab
import app.settings.SettingsFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.main.MainActivity

class SettingsActivity : ToolbarActivity() {

    //region Instantiation

    override fun createContentFragment() = SettingsFragment()

    //region Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_settings)
    }

    /**
     * Up builds a fresh intent for the main activity rather than going back through the task
     * history, and the no-animation flag suppresses the transition.
     */
    override fun getSupportParentActivityIntent() = Intent(this, MainActivity::class.java).apply {
        putExtras(MainActivity.createExtras(HomeTab.MORE))
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    //endregion
}
