/*
 * Unlock screen without a toolbar: it inflates the container layout through LockInflater and
 * places a LockFragment in it.
 */
package de.miritra.brarator.lock.unlock

import android.os.Bundle
import app.base.BaseActivity
import app.binding.ActivityContainerNoToolbarBinding
import app.unlock.LockFragment
import com.brarator.wohnbauprenzlaufriedrich.R

class LockActivity : BaseActivity<ActivityContainerNoToolbarBinding>(LockInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment already in the container, so
        // a new LockFragment is added only on first creation.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            val fragment = LockFragment()
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        }
    }

    override fun invalidate() {
    }

}
