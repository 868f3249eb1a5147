/*
 * Shows the enquiry category screen for one contract. The contract UUID travels in the intent
 * extras built by createArgs, is read back by the contractId getter and is passed to the content
 * fragment. Up navigation goes to the contract selection screen set up for enquiries, without
 * animation.
 */
package de.miritra.brarator.enquiry.category

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brarator.wohnbauprenzlaufriedrich.R
import app.base.ToolbarActivity
import de.miritra.brarator.contract.select.ContractSelectActivity
import contract.select.ContractSelectTarget
import java.util.UUID

class EnquiryCategoriesActivity : ToolbarActivity() {

    /**
     * This is read again on every access. A missing extra, or one that is not a UUID, throws
     * NullPointerException through !!, so the intent must carry createArgs output.
     */
    private val contractId: UUID
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("contractId", UUID::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (intent.getSerializableExtra("contractId") as? UUID)!!
        }

    override fun createContentFragment(): Fragment = EnquiryCategoriesFragment.newInstance(contractId)

    override fun getSupportParentActivityIntent(): Intent {
        val intent = Intent(this, ContractSelectActivity::class.java)
        intent.putExtras(ContractSelectActivity.buildBundle(ContractSelectTarget.ENQUIRY, null, null, true))
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        return intent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_enquiry_create)
    }

    companion object {
        fun createArgs(contractId: UUID): Bundle {
            val b = Bundle()
            b.putSerializable("contractId", contractId)
            return b
        }
    }
}
