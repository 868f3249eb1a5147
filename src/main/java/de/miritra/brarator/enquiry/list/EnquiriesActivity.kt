/*
 * Hosts the enquiry list in a toolbar screen: ToolbarActivity gets an EnquiriesFragment as its
 * content, and onCreate sets the title after the base setup runs.
 */
package de.miritra.brarator.enquiry.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import enquiry.list.EnquiriesFragment

internal class EnquiriesActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment = EnquiriesFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.title_enquiries)
    }
}
