/*
 * Hosts DateValidationFragment under a toolbar titled by R.string.title_validity. Its inputs
 * arrive as intent extras. The getters re-read these extras on each access, and
 * createContentFragment passes them straight to DateValidationFragment.create. buildArgs builds
 * such extras for callers.
 */
package de.miritra.brarator.savings.taxexemption.datevalidation

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import app.base.getBooleanOrNull
import app.base.getIntOrNull
import com.brarator.wohnbauprenzlaufriedrich.R
import java.util.Date

class TaxExemptionDateValidationActivity : ToolbarActivity() {

    /**
     * Keys for the intent extras; buildArgs and the getters must use the same strings for values
     * to be found.
     */
    private object ArgsKeys {
        const val SINGLE = "single"
        const val AMOUNT = "amount"
        const val START_DATE = "startDate"
        const val END_YEAR = "endYear"
    }

    private val amount: Int?
        get() = intent.extras?.getIntOrNull(ArgsKeys.AMOUNT)

    private val endYear: Int?
        get() = intent.extras?.getIntOrNull(ArgsKeys.END_YEAR)

    private val single: Boolean?
        get() = intent.extras?.getBooleanOrNull(ArgsKeys.SINGLE)

    /**
     * API 33 and later use the typed lookup; older versions cast with as?, giving null for a
     * missing or non-Date value.
     */
    private val startDate: Date?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(ArgsKeys.START_DATE, Date::class.java)
        } else {
            intent.getSerializableExtra(ArgsKeys.START_DATE) as? Date
        }

    override fun createContentFragment(): Fragment = DateValidationFragment.create(single, amount, startDate, endYear)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_validity)
    }

    /**
     * Up navigation closes this activity rather than opening a parent, and returning true marks it
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        /**
         * Keys are put only for non-null values so the getters read absence as null; startDate is
         * always put, possibly as null.
         */
        fun buildArgs(single: Boolean?, amount: Int?, startDate: Date?, endYear: Int?): Bundle = Bundle().apply {
            if (single != null) {
                putBoolean(ArgsKeys.SINGLE, single)
            }
            if (amount != null) {
                putInt(ArgsKeys.AMOUNT, amount)
            }
            putSerializable(ArgsKeys.START_DATE, startDate)
            if (endYear != null) {
                putInt(ArgsKeys.END_YEAR, endYear)
            }
        }
    }
}
