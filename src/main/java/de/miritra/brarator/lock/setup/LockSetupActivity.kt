/*
 * Toolbar activity that supplies a LockSetupFragment as its content and finishes itself when Up is
 * pressed.
 */
package de.miritra.brarator.lock.setup

import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import lock.setup.LockSetupFragment

class LockSetupActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment = LockSetupFragment()

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

}
