/*
 * Shows account activities for one contract: intent extras built by createArguments are read back
 * by two getters that feed both the content fragment and the Up intent to the contract detail
 * screen.
 */
package de.miritra.brarator.savings.accountactivity

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment

import app.base.ToolbarActivity

import com.brarator.wohnbauprenzlaufriedrich.R

import de.miritra.brarator.contract.detail.ContractDetailActivity

import java.util.UUID

class AccountActivitiesActivity : ToolbarActivity() {
    companion object {
        /**
         * Keys must match the ones the getters below read, or the values will not be found.
         */
        fun createArguments(contractId: UUID, showContractAndConditions: Boolean): Bundle =
            Bundle().apply {
                putSerializable("contract_id", contractId)
                putBoolean("showContractAndConditions", showContractAndConditions)
            }
    }

    /**
     * Read from the intent on every access; the !! throws if the extra is missing or is not a
     * UUID, so this screen cannot run without a contract id.
     */
    private val contractId: UUID
        get() = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("contract_id", UUID::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("contract_id") as? UUID
        }!!

    private val showContractAndConditions: Boolean
        get() = intent.getBooleanExtra("showContractAndConditions", false)

    override fun createContentFragment(): Fragment =
        AccountActivitiesFragment.newInstance(contractId, showContractAndConditions)

    /**
     * Up navigation returns to the detail screen of the same contract, without a transition
     * animation.
     */
    override fun getSupportParentActivityIntent(): Intent =
        Intent(this, ContractDetailActivity::class.java).apply {
            putExtras(ContractDetailActivity.buildExtras(contractId))
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_account_activities)
    }
}
