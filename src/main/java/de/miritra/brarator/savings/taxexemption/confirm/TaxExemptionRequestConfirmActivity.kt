/*
 * Hosts the tax exemption confirmation screen by reading the order type, amount, start date and
 * end date from its launching intent and handing them to TaxExemptionRequestConfirmFragment as the
 * toolbar content. createArguments writes a Bundle under the same four keys the getters read, so
 * those keys must stay in step.
 */
package de.miritra.brarator.savings.taxexemption.confirm

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import java.util.Date

class TaxExemptionRequestConfirmActivity : ToolbarActivity() {

    private fun getAmount(): Int {
        return intent.getIntExtra("amount", 0)
    }

    @Suppress("DEPRECATION")
    private fun getEndDate(): Date? {
        // API 33 adds a typed lookup; older versions cast instead, so a value of another type
        // yields null rather than an exception.
        return if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("endDate", Date::class.java)
        } else {
            intent.getSerializableExtra("endDate") as? Date
        }
    }

    private fun getSingle(): Boolean {
        return intent.getBooleanExtra("single", true)
    }

    @Suppress("DEPRECATION")
    private fun getStartDate(): Date? {
        return if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("startDate", Date::class.java)
        } else {
            intent.getSerializableExtra("startDate") as? Date
        }
    }

    /**
     * A missing startDate extra makes the !! throw here, while a missing endDate passes through as
     * null and hides the end date row.
     */
    override fun createContentFragment(): Fragment {
        return TaxExemptionRequestConfirmFragment.newInstance(
            single = getSingle(),
            amount = getAmount(),
            startDate = getStartDate()!!,
            endDate = getEndDate()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_tax_exemption_request)
    }

    companion object {
        fun createArguments(
            single: Boolean,
            amount: Int,
            startDate: Date,
            endDate: Date?
        ): Bundle =
            Bundle().apply {
                putBoolean("single", single)
                putInt("amount", amount)
                putSerializable("startDate", startDate)
                putSerializable("endDate", endDate)
            }
    }
}
