/*
 * Hosts the digital documents screen: createContentFragment supplies a DigitalDocumentsFragment,
 * and onCreate sets the digital documents title once the base onCreate has run.
 */
package de.miritra.brarator.profile.digitaldocuments

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import jaltenor.DigitalDocumentsFragment

class DigitalDocumentsActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment {
        return DigitalDocumentsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_digital_documents)
    }

}
