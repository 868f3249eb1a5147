/*
 * Screen for changing one contract's savings rate. It reads the contract UUID from the launching
 * intent, hands it to the content fragment and sets the title. Up navigation leads back to that
 * contract's detail screen.
 */
package de.miritra.brarator.savings.savingsdeposit.change

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.contract.detail.ContractDetailActivity
import java.util.UUID

class SavingsDepositChangeActivity : ToolbarActivity() {

    override fun createContentFragment(): Fragment = SavingsDepositChangeFragment.newInstance(getContractId())

    /**
     * Up navigation rebuilds the detail screen for the same contract UUID, with no transition
     * animation.
     */
    override fun getSupportParentActivityIntent() =
        Intent(this, ContractDetailActivity::class.java).apply {
            putExtras(ContractDetailActivity.buildExtras(getContractId()))
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_change_saving_rate)
    }

    @Suppress("DEPRECATION")
    private fun getContractId(): UUID {
        // Throws if the "contractId" extra is missing or is not a UUID; createArguments writes
        // that key.
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) this.intent.getSerializableExtra("contractId", UUID::class.java)
        else this.intent.getSerializableExtra("contractId") as? UUID)!!
    }

    companion object {
        fun createArguments(contractId: UUID) = Bundle().apply { putSerializable("contractId", contractId) }
    }
}
