/*
 * Collects a payout amount and a payout date for one savings contract, sends them to the view
 * model, and then either marks the faulty fields or opens the confirmation screen. The chosen date
 * is kept in the fragment. It is restored from the saved bundle in onCreate, so onViewCreated can
 * open the date picker on it. invalidate fills in the summary of the last payout request from view
 * model state. The validate result is handled in onViewCreated: PayoutRequestException issues
 * become field error labels, and success navigates on. Editing the amount or opening the date
 * picker clears that field's error.
 */
package de.miritra.brarator.savings.payoutrequest.request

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
import app.base.openPayoutRequests
import app.base.openPayoutRequestConfirm
import app.util.DateUtil
import app.util.DecimalInput
import app.util.value
import app.ui.BaseBindingFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.PayoutRequestRequestBinding
import savings.payout.PayoutIssue
import savings.payout.PayoutRequestException
import savings.payout.PayoutRequestRequestState
import savings.payout.PayoutRequestViewModel
import java.util.Calendar
import java.util.Date
import java.util.UUID

class PayoutRequestRequestFragment :
    BaseBindingFragment<PayoutRequestRequestBinding>(PayoutRequestRequestBinding::inflate),
    MavericksView,
    DatePickerDialog.OnDateSetListener {
    private val viewModel: PayoutRequestViewModel by fragmentViewModel()
    /**
     * Built in onViewCreated before the date field's click listener is attached, so it is
     * initialized whenever onDateFieldClick shows it.
     */
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Stays null until the user picks a date or one is restored, and null is sent to requestPayout
     * unchanged. A missing date reaches the user only through the DATE_MANDATORY issue.
     */
    private var selectedDate: Date? = null

    /**
     * Wired to the last-request "more" link and opens the payout request list for the contract
     * held in state.
     */
    private fun onBackClick(view: View) {
        withState(viewModel) {
            openPayoutRequests(contractId = it.contractId)
        }
    }

    private fun onSubmitClick(view: View) {
        // The amount is sent as cents parsed from the formatted decimal input, not as the
        // displayed text.
        viewModel.requestPayout(
            amount = DecimalInput.getCents(binding.amountValue),
            date = selectedDate
        )
    }

    private fun onDateFieldClick(view: View) {
        datePickerDialog.show()
        datePickerDialog.datePicker.spinnersShown = true
        // Opening the picker clears any date error, much as typing clears the amount error.
        showDateError(null)
    }

    /**
     * A null error hides the label and returns the amount text and hint to the normal colour. A
     * non-null error shows it and colours both negative.
     */
    private fun showAmountError(error: String?) {
        binding.amountError.setErrorText(error)

        val color = ContextCompat.getColor(
            requireContext(),
            if (error != null) R.color.negative else R.color.secondary_text
        )

        binding.amountValue.setTextColor(color)
        binding.amountValue.setHintTextColor(color)
    }

    private fun showDateError(error: String?) {
        binding.dateError.setErrorText(error)

        val color = ContextCompat.getColor(
            requireContext(),
            if (error != null) R.color.negative else R.color.secondary_text
        )

        binding.dateValue.setTextColor(color)
    }

    private fun TextView.setErrorText(text: String?) {
        if (text != null) {
            this.text = text
            this.visibility = View.VISIBLE
        } else {
            this.text = null
            // GONE rather than INVISIBLE, so a hidden error label takes no layout space.
            this.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores only on recreation. API 33+ uses the typed getter. Older APIs cast with as?, so
        // a missing or mistyped entry yields null.
        if (savedInstanceState != null) {
            selectedDate =
                if (Build.VERSION.SDK_INT >= 33) savedInstanceState.getSerializable(KEY_DATE, Date::class.java)
                else savedInstanceState.getSerializable(KEY_DATE) as? Date
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // A null date is stored as null and read back as null.
        savedInstanceState.putSerializable(KEY_DATE, selectedDate)
    }

    override fun invalidate() = withState(viewModel) {
        // The summary shows only when the request has loaded and holds a value. Loading, failure
        // and an empty result all fall to the else branch.
        if (it.lastPayoutRequest is Success && it.lastPayoutRequest().isPresent) {
            val (payout, hasMore) = it.lastPayoutRequest().value!!

            binding.lastPayoutAmountValue.text = payout.payoutAmount
            binding.lastConsumedAmountValue.text = payout.consumedAmount
            binding.lastBeginValue.text = payout.begin
            binding.lastEndValue.text = payout.end

            binding.lastViews.visibility = View.VISIBLE
            // The link to the payout request list is only offered when there is more than the
            // last request.
            binding.lastMoreViews.visibility = if (hasMore) View.VISIBLE else View.GONE

            binding.noPayoutRequests.visibility = View.GONE
        } else {
            binding.lastViews.visibility = View.GONE
            binding.lastMoreViews.visibility = View.GONE

            binding.noPayoutRequests.visibility = View.VISIBLE
        }

        // The explicit Unit makes the lambda, and with it invalidate, return Unit.
        Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DecimalInput.applyDecimalFormat(binding.amountValue)

        val calendar = Calendar.getInstance()
        // Without a restored date the picker opens on today.
        selectedDate?.let { calendar.time = it }
        // Theme 0 selects the default dialog theme. Calendar.MONTH is zero-based, as the dialog
        // expects.
        datePickerDialog = DatePickerDialog(
            requireContext(),
            0,
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Days before now cannot be picked, though the server's own date limits are still reported
        // through DATE_TOO_EARLY.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis()

        binding.lastMore.setOnClickListener(::onBackClick)
        binding.actionNext.setOnClickListener(::onSubmitClick)
        binding.dateValue.setOnClickListener(::onDateFieldClick)

        // Any change to the amount text hides a shown amount error at once.
        binding.amountValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* intentionally empty */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showAmountError(error = null)
            }

            override fun afterTextChanged(s: Editable?) {
                /* intentionally empty */
            }
        })

        // With uniqueOnly each validate result is delivered once. A view recreated after rotation
        // does not navigate again or repeat errors for the same result.
        viewModel.onAsync(
            PayoutRequestRequestState::validate,
            uniqueOnly(),
            onFail = { throwable ->
                if (throwable is PayoutRequestException) {
                    // Several issues can arrive together and are checked in turn, so later checks
                    // overwrite the same label. With both AMOUNT_MANDATORY and AMOUNT_TOO_SMALL,
                    // the too-small text is what remains shown.
                    if (throwable.issues.contains(PayoutIssue.AMOUNT_MANDATORY)) {
                        showAmountError(getString(R.string.error_mandatory_field))
                    }
                    if (throwable.issues.contains(PayoutIssue.AMOUNT_TOO_SMALL)) {
                        // If the contract gives no minimum, this issue shows no message at all.
                        throwable.contractActions.payoutRequestAmountMin?.also {
                            showAmountError(
                                error = getString(
                                    R.string.error_amount_too_small,
                                    DecimalInput.formatAmount(it)
                                )
                            )
                        }
                    }
                    if (throwable.issues.contains(PayoutIssue.AMOUNT_TOO_LARGE)) {
                        // Same rule as the minimum: no maximum on the contract means no message.
                        throwable.contractActions.payoutRequestAmountMax?.also {
                            showAmountError(
                                error = getString(
                                    R.string.error_amount_too_large,
                                    DecimalInput.formatAmount(it)
                                )
                            )
                        }
                    }
                    if (throwable.issues.contains(PayoutIssue.DATE_MANDATORY)) {
                        showDateError(getString(R.string.error_mandatory_field))
                    }
                    if (throwable.issues.contains(PayoutIssue.DATE_TOO_EARLY)) {
                        // The limit date is formatted in the device's short date format, the same
                        // format onDateSet shows.
                        throwable.contractActions.payoutRequestDateMin?.also {
                            showDateError(
                                error = getString(
                                    R.string.saving_date_min_error,
                                    DateFormat.getDateFormat(context).format(it)
                                )
                            )
                        }
                    }
                    if (throwable.issues.contains(PayoutIssue.DATE_TOO_LATE)) {
                        throwable.contractActions.payoutRequestDateMax?.also {
                            showDateError(
                                error = getString(
                                    R.string.saving_date_max_error,
                                    DateFormat.getDateFormat(context).format(it)
                                )
                            )
                        }
                    }
                }
            },
            onSuccess = {
                openPayoutRequestConfirm(
                    contractId = it.contractId,
                    amount = it.amount,
                    terminationDate = it.date
                )
            }
        )
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based, and one is added before DateUtil.toDate. Picking 15
        // March gives month 2, which is passed as 3.
        selectedDate = DateUtil.toDate(year, month + 1, day)
        binding.dateValue.text = DateFormat.getDateFormat(requireContext()).format(selectedDate)
    }

    companion object {
        /**
         * Bundle key for the selected date across recreation.
         */
        private const val KEY_DATE = "date"

        /**
         * Stores the contract id as Mavericks arguments, which fragmentViewModel uses to set up
         * the view model's initial state.
         */
        fun newInstance(contractId: UUID) =
            PayoutRequestRequestFragment().apply {
                arguments =
                    contractId.asMavericksArgs()
            }
    }
}
