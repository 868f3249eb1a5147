/*
 * Hosts a TaxInformationFragment as toolbar content and titles the screen once it is created.
 */
package de.miritra.brarator.savings.taxinformation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import app.taxinfo.TaxInformationFragment

class TaxInformationActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment {
        return TaxInformationFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.tax_information)
    }

    /**
     * Up closes this screen instead of starting a parent activity; returning true marks the event
     * as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
