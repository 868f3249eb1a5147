/*
 * Hosts the savings overview, created with 0, under a toolbar with the savings title; Up closes
 * the activity instead of navigating to a parent.
 */
package de.miritra.brarator.savings.overview

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R

class SavingActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment = SavingFragment.newInstance(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_saving)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
