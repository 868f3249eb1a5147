/*
 * Lets the user pick between a revoke option and an end year chosen from a spinner, then passes
 * the choice on. create packs the inputs into arguments, and onCreate unpacks them into fields.
 * onViewCreated uses those fields to fill the spinner and set the two toggle buttons. From then on
 * the spinner listener writes back through setEndYear and the buttons flip userRevoked. Saved
 * instance state takes precedence over the arguments on recreation, and onConfirmClicked withholds
 * the end year whenever the revoke option is active.
 */
package de.miritra.brarator.savings.taxexemption.datevalidation

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import app.base.getBooleanOrNull
import app.base.getIntOrNull
import app.base.openTaxExemptionRequest
import app.binding.FragmentTaxExemptionValidationBinding
import app.ui.BaseBindingFragment
import java.util.Calendar
import java.util.Date

class DateValidationFragment : BaseBindingFragment<FragmentTaxExemptionValidationBinding>(FragmentBindingInflater) {

    /**
     * Keys for the arguments Bundle written by create and read in onCreate; END_YEAR also keys the
     * end year in saved instance state.
     */
    private object ArgsKeys {
        const val SINGLE = "single"
        const val AMOUNT = "amount"
        const val START_DATE = "startDate"
        const val END_YEAR = "endYear"
    }

    /**
     * Year strings backing the spinner, kept so a stored endYear can be mapped back to a spinner
     * position.
     */
    private var years: List<String>? = null
    /**
     * True while the revoke option is active; the end year is then withheld on confirm even if one
     * is stored.
     */
    private var userRevoked: Boolean = false
    private var single: Boolean? = null
    private var amount: Int? = null
    private var startDate: Date? = null
    private var endYear: Int? = null

    /**
     * Called by YearSelectedListener on each spinner selection, so endYear follows the spinner
     * even while the revoke option hides it.
     */
    fun setEndYear(endYear: Int?) {
        this.endYear = endYear
    }

    /**
     * showRevokeState(false) is the state that activates the revoke button and hides the end-year
     * layout.
     */
    private fun onRevokeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        userRevoked = true
        showRevokeState(isRevoke = false)
    }

    /**
     * The year already held in endYear becomes effective again; nothing is reset.
     */
    private fun onKeepClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        userRevoked = false
        showRevokeState(isRevoke = true)
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Example: endYear Y with userRevoked false passes Y; the same with userRevoked true, or
        // with endYear null, passes null.
        openTaxExemptionRequest(single, amount, startDate, if (endYear == null || userRevoked) null else endYear)
    }

    /**
     * true activates the end-year button and shows its layout, false activates the revoke button.
     * The layout uses GONE so it frees its space, while the indicators use INVISIBLE and keep
     * theirs.
     */
    private fun showRevokeState(isRevoke: Boolean) {
        if (isRevoke) {
            binding.revokeButton.isActivated = false
            binding.revokeIndicator.visibility = View.INVISIBLE
            binding.endYearButton.isActivated = true
            binding.endYearIndicator.visibility = View.VISIBLE
            binding.endYearLayout.visibility = View.VISIBLE
        } else {
            binding.revokeButton.isActivated = true
            binding.revokeIndicator.visibility = View.VISIBLE
            binding.endYearButton.isActivated = false
            binding.endYearIndicator.visibility = View.INVISIBLE
            binding.endYearLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        single = arguments?.getBooleanOrNull(ArgsKeys.SINGLE)
        amount = arguments?.getIntOrNull(ArgsKeys.AMOUNT)
        startDate = if (arguments == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ArgsKeys.START_DATE, Date::class.java)
        } else {
            arguments?.getSerializable(ArgsKeys.START_DATE) as? Date
        }
        // Saved state is checked first so the user's choice survives recreation rather than being
        // reset from the arguments.
        if (savedInstanceState != null) {
            userRevoked = savedInstanceState.getBoolean("userRevoke")
            endYear = savedInstanceState.getIntOrNull(ArgsKeys.END_YEAR)
        } else {
            // With no END_YEAR argument, or no arguments at all, the screen starts in the revoke
            // state.
            userRevoked = arguments?.let { !it.containsKey(ArgsKeys.END_YEAR) } ?: true
            endYear = arguments?.getIntOrNull(ArgsKeys.END_YEAR)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("userRevoke", userRevoked)
        // Only a non-null end year is written, so a restore without it reads back as no year.
        endYear?.let { used -> outState.putInt(ArgsKeys.END_YEAR, used) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        // For current year Y the list is Y through Y+4 as strings: five entries.
        val yearsRange = currentYear until (currentYear + 5)
        val yearList = yearsRange.map { it.toString() }
        this.years = yearList
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            yearList
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        this.binding.endYearSpinner.adapter = adapter
        if (endYear != null) {
            // A stored year outside this window gives index -1, and the spinner keeps its default
            // position.
            val index = years?.indexOf(endYear.toString()) ?: -1
            if (index >= 0) {
                this.binding.endYearSpinner.setSelection(index)
            }
        }
        // The listener writes each selected year back into endYear through setEndYear.
        this.binding.endYearSpinner.onItemSelectedListener = YearSelectedListener(yearList, this)
        // The flag is negated because showRevokeState(true) means the end-year option is active.
        showRevokeState(!userRevoked)
        this.binding.revokeButton.setOnClickListener(::onRevokeClicked)
        this.binding.endYearButton.setOnClickListener(::onKeepClicked)

        this.binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    companion object {
        /**
         * single, amount and endYear are put only when non-null, so a missing key stands for null;
         * startDate is always put, possibly as null.
         */
        fun create(single: Boolean?, amount: Int?, startDate: Date?, endYear: Int?): DateValidationFragment = DateValidationFragment().apply {
            arguments = Bundle().apply {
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

}
