/*
 * Hosts the payout request list for one contract: the contract UUID from the launching intent goes
 * to the list fragment, and Up leads to the payout request screen for the same contract.
 */
package de.miritra.brarator.savings.payoutrequest.list

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.savings.payoutrequest.request.PayoutRequestRequestActivity
import java.util.UUID

class PayoutRequestsActivity : ToolbarActivity() {
    /**
     * The getter re-reads the extra on every access, and the !! throws if no UUID is stored under
     * "contract_id", so launch this screen only with extras from buildArgs.
     */
    private val contractId: UUID get() = (if (SDK_INT >= TIRAMISU) intent.getSerializableExtra("contract_id", UUID::class.java)
    else @Suppress("DEPRECATION") intent.getSerializableExtra("contract_id") as? UUID)!!

    override fun createContentFragment(): Fragment = PayoutRequestsFragment.create(this.contractId)
    /**
     * The parent reads its id under a different key, so its own buildArgs fills the extras; the
     * flag suppresses the transition animation.
     */
    override fun getSupportParentActivityIntent(): Intent = Intent(this, PayoutRequestRequestActivity::class.java)
        .putExtras(PayoutRequestRequestActivity.buildArgs(this.contractId))
        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTitle(R.string.action_payout_requests)
    }

    companion object {
        fun buildArgs(contractId: UUID): Bundle = Bundle().apply { putSerializable("contract_id", contractId) }
    }
}
