/*
 * Toolbar activity whose content is a LockEditPinFragment; Up closes it and is reported as
 * handled.
 */
package de.miritra.brarator.lock.editpin

import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import lock.editpin.LockEditPinFragment

class LockEditPinActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment = LockEditPinFragment()

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

}
