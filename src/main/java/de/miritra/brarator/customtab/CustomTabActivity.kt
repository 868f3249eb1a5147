/*
 * Shows CustomTabFragment as the content of a toolbar activity titled with title_custom. Up
 * navigation goes to MainActivity with extras built for HomeTab.CUSTOM and no transition
 * animation.
 */
package de.miritra.brarator.customtab

import android.content.Intent
import android.os.Bundle
import app.base.ToolbarActivity
import app.home.HomeTab
import com.brarator.wohnbauprenzlaufriedrich.R
import customtab2.CustomTabFragment
import de.miritra.brarator.main.MainActivity

class CustomTabActivity : ToolbarActivity() {

    override fun createContentFragment() = CustomTabFragment()

    /**
     * Overriding this replaces the manifest-declared parent for AppCompat Up navigation.
     */
    override fun getSupportParentActivityIntent(): Intent {
        return Intent(this, MainActivity::class.java).apply {
            val extras = MainActivity.createExtras(HomeTab.CUSTOM)
            putExtras(extras)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set title
        setTitle(R.string.title_custom)
    }
}
