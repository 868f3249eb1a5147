/*
 * Hosts EnquirySearchFragment as the content of a toolbar screen titled with the enquiries string;
 * the up button leads back to MainActivity opened on its enquiries tab.
 */
package de.miritra.brarator.enquiry.search

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.main.MainActivity
import app.home.HomeTab
import app.enquiry.search.EnquirySearchFragment

class EnquirySearchActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment = EnquirySearchFragment()

    /**
     * Up navigation targets MainActivity with extras that select the ENQUIRIES tab, and
     * FLAG_ACTIVITY_NO_ANIMATION suppresses the transition.
     */
    override fun getSupportParentActivityIntent(): Intent =
        Intent(this, MainActivity::class.java)
            .apply { putExtras(MainActivity.createExtras(HomeTab.ENQUIRIES)) }
            .apply { addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.title_enquiries)
    }
}
