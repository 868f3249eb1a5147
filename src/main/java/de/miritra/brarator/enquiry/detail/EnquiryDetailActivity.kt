/*
 * Shows one enquiry's details in a toolbar activity by handing the enquiry UUID from the launching
 * intent's extras to EnquiryDetailFragment. Up navigation goes to MainActivity opened on the
 * enquiries tab. Launchers must put the id in with createBundle, because the reader looks it up
 * under the same private key.
 */
package de.miritra.brarator.enquiry.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.main.MainActivity
import app.home.HomeTab
import java.util.UUID

class EnquiryDetailActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment {
        // Requires the launching intent to carry an enquiry id; a missing id throws here, so
        // callers must build extras with createBundle.
        return EnquiryDetailFragment.newInstance(id = readEnquiryId())
    }

    /**
     * Up always builds a fresh MainActivity intent on the enquiries tab, whichever screen started
     * this one, and suppresses the transition animation.
     */
    override fun getSupportParentActivityIntent(): Intent {
        return Intent(this, MainActivity::class.java).apply {
            putExtras(MainActivity.createExtras(
                    tab = HomeTab.ENQUIRIES
            ))
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_enquiries)
    }


    //region Arguments
    companion object {
        private const val ARG_ENQUIRY_ID = "enquiryId"

        fun createBundle(id: UUID): Bundle {
            return Bundle().apply {
                putSerializable(ARG_ENQUIRY_ID, id)
            }
        }
    }

    /**
     * On API 33 and later this uses the typed getSerializableExtra overload; older versions cast
     * the untyped result. An absent extra or a non-UUID value becomes null on either path, and the
     * !! turns that into a NullPointerException.
     */
    private fun Intent.readEnquiryId(): UUID {
        return (when {
            Build.VERSION.SDK_INT >= 33 -> this
                    .getSerializableExtra(ARG_ENQUIRY_ID, UUID::class.java)
            else -> this
                    .getSerializableExtra(ARG_ENQUIRY_ID) as? UUID
        })!!
    }

    private fun readEnquiryId(): UUID {
        return intent.readEnquiryId()
    }
    //endregion

}
