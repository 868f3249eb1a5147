/*
 * Collects a new savings amount and start date for one contract, submits them to an
 * activity-scoped view model, then shows per-field validation errors or opens the confirmation
 * screen. invalidate renders the loaded contract and its current amount. onViewCreated wires up
 * the decimal amount field, a reusable date picker dialog and the observer of validation results.
 * The chosen date lives only in selectedDate and is saved under "date" across recreation. onCreate
 * restores it before onViewCreated builds the picker from it. Editing the amount clears its error,
 * and picking a date clears the date error.
 */
package de.miritra.brarator.savings.savingsdeposit.change

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.openSavingsDepositConfirm
import app.ui.BaseListFragment
import app.util.DateUtil
import app.util.DecimalInput
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.withState
import app.binding.FragmentSavingsDepositChangeBinding
import savingsdeposit.change.ChangeIssue
import savingsdeposit.change.ChangeSavingsDepositAdapter
import savingsdeposit.change.ChangeSavingsDepositViewModel
import savingsdeposit.change.ChangeValidationException
import savingsdeposit.change.SavingsDepositChangeState
import java.util.Calendar
import java.util.Date
import java.util.UUID

internal class SavingsDepositChangeFragment :
    BaseListFragment<FragmentSavingsDepositChangeBinding, ChangeSavingsDepositAdapter>(
        FragmentSavingsDepositChangeBinding::contractList,
        FragmentSavingsDepositChangeBinding::inflate
    ),
    MavericksView,
    DatePickerDialog.OnDateSetListener {

    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Scoped to the host activity, so the state is shared with the activity rather than tied to
     * this fragment instance.
     */
    private val viewModel: ChangeSavingsDepositViewModel by activityViewModel()

    /**
     * Null until the user picks a date or one is restored; onSaveClick submits it as is, so null
     * reaches submitChange when no date was chosen.
     */
    private var selectedDate: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The typed getSerializable exists from API 33; older releases use the untyped one,
            // and the safe cast turns a value of the wrong type into null.
            selectedDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable("date", Date::class.java)
            } else {
                savedInstanceState.getSerializable("date")
            } as? Date
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable("date", selectedDate)
    }

    /**
     * Mavericks calls this on state changes. Only a loaded contract updates the list and the
     * current value; loading and failure leave the views untouched. A null current amount is shown
     * as "-".
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            when (state.contract) {
                is Success -> {
                    state.contract().let { (contract, currentAmount) ->
                        adapter.setContract(contract)
                        binding.currentValue.text = currentAmount ?: "-"
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // amount input
        DecimalInput.applyDecimalFormat(binding.amountInput)

        // date input
        val calendar = Calendar.getInstance()
        // With no saved date the calendar stays on now, so the picker opens on today.
        selectedDate?.let {
            calendar.time = it
        }

        // Theme 0 uses the context's default dialog theme, and this fragment receives onDateSet.
        // Calendar.MONTH is zero-based like DatePicker, so it is passed through unchanged.
        datePickerDialog = DatePickerDialog(
            /* context = */ requireContext(),
            /* themeResId = */ 0,
            /* listener = */ this,
            /* year = */ calendar.get(Calendar.YEAR),
            /* monthOfYear = */ calendar.get(Calendar.MONTH),
            /* dayOfMonth = */ calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Earlier days are disabled in the picker itself; the other date limits are reported only
        // through the validation errors below.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() // set minDate to current date
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the amount error and restores the normal colours, so a stale
                // error disappears as soon as the user types.
                showAmountError(null)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.dateButton.setOnClickListener(::onDatePickerClick)

        // submit button
        binding.nextButton.setOnClickListener(::onSaveClick)

        // connect observers
        viewModel.onAsync(
            SavingsDepositChangeState::validate,
            uniqueOnly(),
            onFail = {
                val exception = (it as? ChangeValidationException) ?:
                            return@onAsync
                var issue = exception.issues
                if (issue.contains(ChangeIssue.AMOUNT_MANDATORY)) {
                    showAmountError(getString(R.string.error_mandatory_field))
                }
                if (issue.contains(ChangeIssue.AMOUNT_TOO_SMALL)) {
                    // The message appears only when the contract actions carry a minimum; the
                    // bound goes through toInt before DecimalInput formats it.
                    exception.contractActions.changeSavingsDepositAmountMin?.let { minAmount ->
                        showAmountError(getString(R.string.error_amount_too_small, DecimalInput.formatAmount(minAmount.toInt())))
                    }
                }
                if (issue.contains(ChangeIssue.AMOUNT_TOO_LARGE)) {
                    exception.contractActions.changeSavingsDepositAmountMax?.let { maxAmount ->
                        showAmountError(getString(R.string.error_amount_too_large, DecimalInput.formatAmount(maxAmount.toInt())))
                    }
                }
                if (issue.contains(ChangeIssue.DATE_MANDATORY)) {
                    showDateError(getString(R.string.error_mandatory_field))
                }
                if (issue.contains(ChangeIssue.DATE_TOO_EARLY)) {
                    // Date bounds use the device's short date format; a null bound means no
                    // message is shown for the reported issue.
                    exception.contractActions.changeSavingsDepositDateMin?.let { minDate ->
                        showDateError(
                            getString(
                                R.string.saving_date_min_error,
                                DateFormat.getDateFormat(context).format(minDate)
                            )
                        )
                    }
                }
                if (issue.contains(ChangeIssue.DATE_TOO_LATE)) {
                    exception.contractActions.changeSavingsDepositDateMax?.let { maxDate ->
                        showDateError(
                            getString(
                                R.string.saving_date_max_error,
                                DateFormat.getDateFormat(context).format(maxDate)
                            )
                        )
                    }
                }
            },
            onSuccess = { result ->
                openSavingsDepositConfirm(result.contractId, result.currentAmount, result.newAmount, result.date)
            }
        )
    }

    /**
     * A non-null message is shown, and the input's text and hint turn the negative colour; null
     * hides the message and restores the secondary text colour.
     */
    private fun showAmountError(error: String?) {
        showError(error, binding.amountError)
        val colorRes = if (error != null) R.color.negative else R.color.secondary_text
        val color = ContextCompat.getColor(requireContext(), colorRes)
        binding.amountInput.setTextColor(color)
        binding.amountInput.setHintTextColor(color)
    }

    /**
     * Works like the amount error, but only the button text is tinted.
     */
    private fun showDateError(error: String?) {
        showError(error, binding.dateError)
        val colorRes = if (error != null) R.color.negative else R.color.secondary_text
        val color = ContextCompat.getColor(requireContext(), colorRes)
        binding.dateButton.setTextColor(color)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden error takes no layout space.
     */
    private fun showError(error: String?, view: TextView) {
        if (error != null) {
            view.text = error
            view.visibility = View.VISIBLE
        } else {
            view.text = null
            view.visibility = View.GONE
        }
    }

    /**
     * The same dialog is reused, so it reopens on the date last chosen in it.
     */
    private fun onDatePickerClick(view: View) {
        datePickerDialog.show()
        // show the date picker in its spinner layout
        datePickerDialog.datePicker.spinnersShown = true
    }

    private fun onSaveClick(view: View) {
        val cents = DecimalInput.getCents(binding.amountInput)
        // Validation happens in the view model, and its outcome arrives through the validate
        // observer set up in onViewCreated.
        viewModel.submitChange(cents, selectedDate)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based while toDate is given a one-based month: picking March
        // delivers 2, which is passed as 3.
        val date = DateUtil.toDate(year, month + 1, dayOfMonth)
        selectedDate = date
        // The button shows the chosen date in the device's short date format.
        binding.dateButton.text = DateFormat.getDateFormat(requireContext()).format(date)
        showDateError(null)
    }

    override fun createAdapter(): ChangeSavingsDepositAdapter = ChangeSavingsDepositAdapter()

    companion object {
        // The contract UUID is stored as Mavericks args in the fragment's arguments.
        fun newInstance(contractId: UUID) = SavingsDepositChangeFragment().apply {
            arguments = contractId.asMavericksArgs()
        }
    }
}
