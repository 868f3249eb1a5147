/*
 * Hosts CheckIbanFragment in a toolbar screen, reading the contract id and optional hint from
 * intent extras stored under the keys that createArguments writes. Up navigation goes back to the
 * contract detail screen for the same contract.
 */
package de.miritra.brarator.bankingdetails.checkiban

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brarator.wohnbauprenzlaufriedrich.R
import app.base.ToolbarActivity
import de.miritra.brarator.contract.detail.ContractDetailActivity
import java.util.UUID

class CheckIbanActivity : ToolbarActivity() {

    /**
     * The trailing !! throws if the extra is missing or is not a UUID, so callers must start this
     * activity with the bundle from createArguments.
     */
    private val contractId: UUID
        // The typed overload of getSerializableExtra only exists from API 33 on
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra("contract_id", UUID::class.java)
        else
            intent.getSerializableExtra("contract_id") as? UUID)!!

    private val hint: String?
        get() = intent.getStringExtra("hint")

    override fun createContentFragment(): Fragment {
        return CheckIbanFragment.create(contractId, hint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.iban_needed)
    }

    /**
     * Up navigation builds the contract detail intent for this contract itself and turns off the
     * transition animation.
     */
    override fun getSupportParentActivityIntent(): Intent {
        return Intent(this, ContractDetailActivity::class.java).apply {
            putExtras(
                ContractDetailActivity.buildExtras(
                    contractId = contractId
                )
            )
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    companion object {
        /**
         * These keys must stay the same as the ones the contractId and hint getters read.
         */
        fun createArguments(contractId: UUID, hint: String?): Bundle {
            return Bundle().apply {
                putSerializable("contract_id", contractId)
                putString("hint", hint)
            }
        }
    }
}
