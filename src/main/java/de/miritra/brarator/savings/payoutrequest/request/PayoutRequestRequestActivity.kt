/*
 * Hosts the payout request screen for one contract: the contract UUID from the launching intent
 * goes to the content fragment, the title is set after the base onCreate, and Up returns to that
 * contract's detail screen.
 */
package de.miritra.brarator.savings.payoutrequest.request

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.contract.detail.ContractDetailActivity
import java.util.UUID

class PayoutRequestRequestActivity : ToolbarActivity() {
    /**
     * The key here is "contractId", not the list screen's "contract_id"; the !! throws when the
     * extra is missing or is not a UUID.
     */
    private val contractId: UUID get() = (if (SDK_INT >= TIRAMISU) intent.getSerializableExtra("contractId", UUID::class.java)
    else @Suppress("DEPRECATION") intent.getSerializableExtra("contractId") as? UUID)!!

    override fun createContentFragment(): Fragment = PayoutRequestRequestFragment.newInstance(contractId)
    /**
     * Up builds the detail screen's extras with its own helper, so that screen gets its key right;
     * the flag suppresses the transition animation.
     */
    override fun getSupportParentActivityIntent(): Intent = Intent(this, ContractDetailActivity::class.java)
        .putExtras(ContractDetailActivity.buildExtras(this.contractId))
        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTitle(R.string.title_payment_termination)
    }

    companion object {
        /**
         * Callers should build extras with this method so the key matches the contractId getter.
         */
        fun buildArgs(contractId: UUID): Bundle = Bundle().apply { putSerializable("contractId", contractId) }
    }
}
