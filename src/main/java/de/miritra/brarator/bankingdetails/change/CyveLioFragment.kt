/*
 * Lets the user change banking details: the IBAN, BIC and city are drawn from the shared
 * view-model state, while the user edits the account holder, picks a start date no earlier than
 * today and ticks the SEPA agreement. submit hands these inputs to the activity-scoped view model.
 * invalidate redraws the form on every state change, toggling the optional notices and swapping
 * the form for a progress view while the change is Loading. The onAsync subscription set up in
 * onViewCreated turns each failure type into field errors, a snackbar or a blocking dialog, and on
 * success shows a dialog that returns to the enquiries tab.
 */
package de.miritra.brarator.bankingdetails.change

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import androidx.core.os.bundleOf
import app.ui.BaseBindingFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import de.miritra.brarator.bankingdetails.IbanInformation
import app.binding.ChangeBankBinding
import cyvelio.CyveLioParams
import cyvelio.CyveLioState
import cyvelio.CyveLioViewModel
import cyvelio.ValidationException
import cyvelio.ValidationIssue
import app.network.ConflictException
import app.network.HttpErrorWrapper
import app.base.attachErrorWatcher
import app.base.nullableText
import app.base.openMainWithNavigation
import app.base.showError
import app.base.showSnackbar
import app.home.HomeTab
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class CyveLioFragment : BaseBindingFragment<ChangeBankBinding>(
    ChangeBankBinding::inflate
), MavericksView, DatePickerDialog.OnDateSetListener {

    /**
     * Scoped to the hosting activity rather than this fragment, so this fragment reads and submits
     * through the activity's instance.
     */
    private val viewModel: CyveLioViewModel by activityViewModel()

    /**
     * Created in onViewCreated; the focus listener, the setDate button and the minimum-date setup
     * all use it, so none of them may run before it is built.
     */
    private lateinit var datePickerDialog: DatePickerDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument may be null, in which case the field is left as the layout defines it.
        val accountHolder = requireArguments().getString(ARG_ACCOUNT_HOLDER)
        accountHolder?.let {
            binding.contentAccountHolder.setText(accountHolder)
        }
        binding.contentAccountHolder.requestFocus()
        binding.contentAccountHolder.attachErrorWatcher()

        // Date picker dialog
        // Set default date to current date
        setTodayDate()
        // Today date as min date
        val date = Calendar.getInstance()

        // The picker starts on today's year, month and day, the same day setTodayDate writes into
        // the field.
        datePickerDialog = DatePickerDialog(
            requireContext(), 0, this, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
            date.get(Calendar.DATE)
        )
        // Disables days before now in the picker; a date typed into the field directly is still
        // checked by the view model, which can report DATE_IN_PAST.
        datePickerDialog.datePicker.minDate = date.timeInMillis

        // Focusing the date field opens the picker; the isShowing check stops a second show while
        // it is already open.
        binding.date.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus && !datePickerDialog.isShowing) {
                datePickerDialog.show()
            }
        }
        // The keyboard's send action on the date field submits the whole form, just like the
        // change button.
        binding.date.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    submit()
                    true
                }
                else -> false
            }
        }

        binding.date.attachErrorWatcher()

        // Spinner mode is requested only after show, on the same dialog instance that the focus
        // listener reuses.
        binding.setDate.setOnClickListener {
            datePickerDialog.show()
            datePickerDialog.datePicker.spinnersShown = true
        }

        // Any change to the checkbox, checked or unchecked, hides the SEPA error until the next
        // failed submit.
        binding.checkAgreement.setOnCheckedChangeListener { _, _ ->
            binding.errorSepaCheck.visibility = View.GONE
        }

        binding.sepaInfo.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.sepa_info)
                .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
        }

        binding.buttonChangeBank.setOnClickListener { submit() }

        // uniqueOnly delivers each distinct Async value once, so a failure or the success dialog
        // is not handled again when the view is recreated and subscribes anew.
        viewModel.onAsync(
            CyveLioState::change,
            uniqueOnly(),
            { e ->
                when (e) {
                    is ValidationException -> {
                        if (e.issues.contains(ValidationIssue.ACCOUNT_HOLDER_MANDATORY)) {
                            binding.layoutAccountHolder.error = getString(R.string.error_mandatory_field)
                        }
                        // The three date checks write to the same layout in sequence, so when
                        // several date issues arrive together the last matching one wins: in the
                        // past overrides format, and format overrides mandatory.
                        if (e.issues.contains(ValidationIssue.DATE_MANDATORY)) {
                            binding.layoutDate.error = getString(R.string.error_mandatory_field)
                        }
                        if (e.issues.contains(ValidationIssue.DATE_FORMAT_INVALID)) {
                            binding.layoutDate.error = getString(R.string.error_date_format)
                        }
                        if (e.issues.contains(ValidationIssue.DATE_IN_PAST)) {
                            binding.layoutDate.error = getString(R.string.error_date_inpast)
                        }
                        if (e.issues.contains(ValidationIssue.SEPA_NOT_ACCEPTED)) {
                            binding.errorSepaCheck.visibility = View.VISIBLE
                        }
                    }
                    is HttpErrorWrapper -> {
                        // HTTP errors only show a snackbar and keep the form open for correction.
                        showInvalidInputError(e.code)
                    }
                    is ConflictException -> {
                        // A conflict instead opens a non-cancelable dialog that leaves this
                        // screen.
                        showChangeValidationError(e.code)
                    }
                    else -> {
                        showError(e)
                    }
                }
            },
            { showSuccessDialog() }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun invalidate() {

        withState(viewModel) { state: CyveLioState ->
            binding.contentIban.setText(state.iban)
            binding.contentBic.setText(state.information.bic)
            binding.contentLocation.setText(state.information.city)

            // Visibility changes only once both requests have succeeded; while either is loading
            // or failed, the notice keeps its previous visibility.
            if (state.sepaNotice is Success && state.sepaMandateRequired is Success) {
                binding.sepaNotice.visibility =
                    if ((state.sepaNotice as Success<Boolean>)()) View.VISIBLE else View.GONE
            }

            if (state.sepaMandateRequired is Success) {
                if ((state.sepaMandateRequired as Success<Boolean>)()) {
                    val agreementText = binding.checkAgreement.text.toString()
                    // Mark the checkbox as mandatory only once
                    if (!agreementText.endsWith(" * ")) {
                        binding.checkAgreement.text = "$agreementText * "
                    }
                }
            }

            if (state.allContracts is Success) {
                binding.checkAllContracts.visibility =
                    if ((state.allContracts as Success<Boolean>)()) View.VISIBLE else View.GONE
            }

            // Any state other than Loading, including Uninitialized, Fail and Success, shows the
            // form again.
            if (state.change is Loading) {
                binding.scrollView.visibility = View.GONE
                binding.changeBankProgress.visibility = View.VISIBLE
            } else {
                binding.scrollView.visibility = View.VISIBLE
                binding.changeBankProgress.visibility = View.GONE
            }
        }
    }

    /**
     * DatePicker months are zero-based just like Calendar.MONTH, so the value is stored unchanged
     * and the formatter renders month 0 as 01.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        Log.e("Date", "" + year+month+dayOfMonth)
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val c = Calendar.getInstance()
        c[Calendar.YEAR] = year
        c[Calendar.MONTH] = month
        c[Calendar.DAY_OF_MONTH] = dayOfMonth
        val selectedDate: String = sdf.format(c.time )
        binding.date.setText(selectedDate)
    }

    private fun showSuccessDialog() {
        AlertDialog.Builder(
            requireContext(),
        ).setMessage(R.string.success_change_bank_edit).setPositiveButton(
            android.R.string.ok
        ) { dialog, _ ->
            dialog.dismiss()
            openMainWithNavigation(HomeTab.ENQUIRIES, clearTask = true)
        }.setCancelable(false).show()
    }


    /**
     * A positive code is appended in parentheses, so code 422 yields the message followed by "
     * (422)"; zero or a negative code shows the message alone.
     */
    private fun showInvalidInputError(code: Int) {
        val message = getString(R.string.error_invalid_input)
        showSnackbar(if (code > 0) String.format(Locale.getDefault(), "%s (%d)", message, code) else message)
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which clears the task and opens
     * the enquiries tab, as the success dialog does.
     */
    private fun showChangeValidationError(code: Int) {
        val message = getString(R.string.error_change_bank_validiation)
        AlertDialog.Builder(
            context
        ).setMessage(if (code > 0) String.format(Locale.getDefault(), "%s (%d)", message, code) else message).setPositiveButton(
            android.R.string.ok
        ) {
            dialog, _ -> dialog.dismiss(); openMainWithNavigation(HomeTab.ENQUIRIES, clearTask = true)
        }.setCancelable(false).show()
    }

    /**
     * Uses the same yyyy-MM-dd pattern and US locale as onDateSet, so the default text and a
     * picked date share one format.
     */
    private fun setTodayDate() {
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val c = Calendar.getInstance()
        val date: String = sdf.format(c.time)
        binding.date.setText(date)
    }

    private fun submit() {
        val accountHolder = binding.contentAccountHolder.nullableText
        val date = binding.date.nullableText
        val sepa = binding.checkAgreement.isChecked
        val allContracts = binding.checkAllContracts.isChecked
        // All contracts is sent only while its checkbox is visible; otherwise null is passed, so
        // an unchecked box and a choice that wasn't offered stay distinguishable.
        viewModel.submit(accountHolder, date, sepa, if (binding.checkAllContracts.visibility == View.VISIBLE) allContracts else null)
    }

    companion object Factory {

        /**
         * The view-model parameters go under Mavericks' argument key, while the account holder
         * goes under its own key and is read back in onViewCreated.
         */
        fun newInstance(contractId: UUID, iban: String, information: IbanInformation, accountHolder: String): CyveLioFragment {
            val fragment = CyveLioFragment()
            fragment.arguments = bundleOf(
                "mavericks:arg" to CyveLioParams(
                    contractId,
                    iban,
                    information
                ), ARG_ACCOUNT_HOLDER to accountHolder
            )
            return fragment
        }
    }
}

/**
 * A single key shared by newInstance when writing the argument and onViewCreated when reading it.
 */
private const val ARG_ACCOUNT_HOLDER = "account_holder"
