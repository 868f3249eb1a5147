/*
 * Screen that hosts the payout confirmation fragment and passes it the contract id, amount and
 * date from its launch intent.
 */
package de.miritra.brarator.savings.payoutrequest.confirm

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.savings.payoutrequest.request.PayoutRequestRequestActivity
import java.util.Date
import java.util.UUID

class PayoutRequestConfirmActivity : ToolbarActivity() {
  companion object {
    /**
     * These keys must match the ones read by the contractId, amount and date getters below.
     */
    fun buildArguments(contractId: UUID, amount: Int, date: Date) = Bundle().apply {
      putSerializable("contractId", contractId)
      putInt("amount", amount)
      putSerializable("date", date)
    }
  }

  /**
   * Read on every access. Throws a NullPointerException if the intent has no UUID under this key,
   * and the date getter below does the same.
   */
  private val contractId: UUID get() = (
    if (Build.VERSION.SDK_INT >= 33) {
      intent.getSerializableExtra("contractId", UUID::class.java)
    } else {
      @Suppress("DEPRECATION") intent.getSerializableExtra("contractId") as? UUID
    }
  )!!

  /**
   * Falls back to 0 when the extra is missing.
   */
  private val amount get() = intent.getIntExtra("amount", 0)

  private val date: Date get() = (
    if (Build.VERSION.SDK_INT >= 33) {
      intent.getSerializableExtra("date", Date::class.java)
    } else {
      @Suppress("DEPRECATION") intent.getSerializableExtra("date") as? Date
    }
  )!!

  override fun createContentFragment(): Fragment {
    return PayoutRequestConfirmFragment.newInstance(contractId, amount, date)
  }

  /**
   * Up navigation returns to the request screen for the same contract, so contractId must still be
   * present in the intent.
   */
  override fun getSupportParentActivityIntent(): Intent {
    val intent = Intent(this, PayoutRequestRequestActivity::class.java).apply {
      putExtras(PayoutRequestRequestActivity.buildArgs(contractId))
      // Start without any animations.
      addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    return intent
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setTitle(R.string.title_payment_termination)
  }
}
