/*
 * Collects a tax exemption order's amount, start date and an optional married-couple choice, then
 * sends them to the view model for validation. The fields amount, startDate and endYear are seeded
 * in onCreate from saved state or arguments, copied into the views in onViewCreated, and then kept
 * current by the text watcher and the date picker. Submitting passes cents, the single flag, the
 * start date and the end-of-year date to validateRequest. The onAsync observer then either shows a
 * per-field error for each reported issue or opens the confirmation screen with the validated
 * request.
 */
package de.miritra.brarator.savings.taxexemption.request

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.getIntOrNull
import app.base.openTaxExemptionDateValidation
import app.base.openTaxExemptionRequestConfirm
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.TaxExemptionRequestBinding
import app.taxexemption.TaxExemptionIssue
import app.taxexemption.TaxExemptionRequestState
import app.taxexemption.TaxExemptionRequestViewModel
import app.taxexemption.TaxExemptionValidationException
import java.util.Calendar
import java.util.Date
import app.ui.BaseBindingFragment
import app.util.DateUtil
import app.util.DecimalInput

class TaxExemptionRequestFragment :
  BaseBindingFragment<TaxExemptionRequestBinding>(TaxExemptionRequestBinding::inflate),
  DatePickerDialog.OnDateSetListener,
  MavericksView {
  private val viewModel: TaxExemptionRequestViewModel by fragmentViewModel()
  /**
   * Created in onViewCreated, before the click listener that shows it is attached.
   */
  private lateinit var datePickerDialog: DatePickerDialog
  /**
   * Holds the DecimalInput.getCents value, refreshed on every text change, and stays null until
   * state, arguments or typing set it.
   */
  private var amount: Int? = null
  private var startDate: Date? = null
  /**
   * Read only from arguments and never saved to the instance state, because arguments come back on
   * every onCreate anyway.
   */
  private var endYear: Int? = null

  /**
   * Null clears the message and restores the secondary colour; the hint colour also changes so an
   * empty field shows red too.
   */
  private fun showAmountError(error: String?) {
    binding.amountError.setErrorText(error)
    val color = ContextCompat.getColor(
      requireContext(),
      (if (error != null) R.color.negative else R.color.secondary_text),
    )
    binding.amountValue.setTextColor(color)
    binding.amountValue.setHintTextColor(color)
  }

  /**
   * GONE rather than INVISIBLE, so a hidden error takes no layout space.
   */
  private fun TextView.setErrorText(error: String?) {
    if (error != null) {
      text = error
      visibility = View.VISIBLE
    } else {
      text = null
      visibility = View.GONE
    }
  }

  private fun showStartError(error: String?) {
    binding.startError.setErrorText(error)
    val color = ContextCompat.getColor(
      requireContext(),
      if (error != null) R.color.negative else R.color.secondary_text,
    )
    binding.startValueButton.setTextColor(color)
  }

  /**
   * DateUtil.toDate takes a one-based month (see onDateSet), so 12 is December: year Y gives 31
   * December of Y.
   */
  private fun getEndOfYear(endYear: Int): Date = DateUtil.toDate(endYear, 12, 31)

  /**
   * Null while the couple option is hidden, so no single/couple answer is sent; when shown,
   * checked married gives single = false.
   */
  private fun getSingleFlag(): Boolean? = if (binding.marriedCoupleLayout.isVisible) {
    !binding.marriedCouple.isChecked
  } else null

  private fun onDatePickerClick(view: View) {
    datePickerDialog.show()
    datePickerDialog.datePicker.setSpinnersShown(true)
    // Opening the picker clears any old start-date error before a new date is chosen.
    showStartError(null)
  }

  /**
   * Passes the stored amount field and the raw endYear, unlike submit, which re-reads the input
   * and converts the year to a date.
   */
  private fun onNextClick(view: View) {
    openTaxExemptionDateValidation(
      getSingleFlag(),
      amount,
      startDate,
      endYear,
    )
  }

  private fun onSubmitClick(view: View) {
    val single = getSingleFlag()
    val amount = DecimalInput.getCents(binding.amountValue)
    viewModel.validateRequest(single, amount, startDate, endYear?.let(::getEndOfYear))
  }

  /**
   * The amount limits depend on e.single, so changing the couple choice clears any amount error
   * already shown.
   */
  private fun onSingleCheckedChange(buttonView: CompoundButton?, isChecked: Boolean) {
    showAmountError(null)
  }

  companion object {
    /**
     * Null values are left out so getIntOrNull and containsKey see them as absent; startDate is
     * always put, even when null.
     */
    fun newInstance(
      single: Boolean?,
      amount: Int?,
      startDate: Date?,
      endYear: Int?,
    ): TaxExemptionRequestFragment {
      return TaxExemptionRequestFragment().apply {
        val args = Bundle()
        single?.let { args.putBoolean("single", it) }
        amount?.let { args.putInt("amount", it) }
        args.putSerializable("startDate", startDate)
        endYear?.let { args.putInt("endYear", it) }
        arguments = args
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let { args ->
      endYear = args.getIntOrNull("endYear")
    }

    // Saved state wins over arguments for amount and startDate; the TIRAMISU branch uses the typed
    // getSerializable from API 33 on.
    savedInstanceState?.let {
      amount = it.getIntOrNull("amount")
      startDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getSerializable("startDate", Date::class.java)
      } else {
        @Suppress("DEPRECATION")
        it.getSerializable("startDate") as? Date
      }
    } ?: run {
      amount = arguments?.getIntOrNull("amount")
      // Holds the current moment and becomes the start date when no argument provides one.
      val startYear = Date()
      startDate = arguments?.let { args ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          args.getSerializable("startDate", Date::class.java)
        } else {
          @Suppress("DEPRECATION")
          args.getSerializable("startDate") as? Date
        }
      } ?: startYear
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Written only when non-null, matching the getIntOrNull read in onCreate.
    amount?.let { outState.putInt("amount", it) }
    outState.putSerializable("startDate", startDate)
  }

  override fun invalidate() {
    withState(viewModel) { requestState ->
      val typeSelection = requestState.typeSelection
      // Loading and failed states leave the couple layout's visibility unchanged.
      if (typeSelection is Success) {
        binding.marriedCoupleLayout.visibility =
          (if (typeSelection.invoke()) View.VISIBLE else View.GONE)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val calendar = Calendar.getInstance()

    // Theme 0 and today's date; this fragment receives the picked date in onDateSet.
    datePickerDialog = DatePickerDialog(
      requireContext(),
      0,
      this,
      calendar[Calendar.YEAR],
      calendar[Calendar.MONTH],
      calendar[Calendar.DAY_OF_MONTH],
    )

    // Dates shouldn't be in the past.
    datePickerDialog.datePicker.minDate = System.currentTimeMillis()

    // Applied before the restored amount is set so that text uses the same format.
    DecimalInput.applyDecimalFormat(binding.amountValue)

    // Restore values from savedInstanceState or arguments.
    amount?.let {
      // Set before the TextWatcher is attached, so restoring does not trigger onTextChanged or
      // clear errors.
      binding.amountValue.setText(DecimalInput.formatAmount(it))
    }
    startDate?.let {
      calendar.time = it
      binding.startValueButton.text =
        DateFormat.getDateFormat(context).format(it)
    }

    // With an end year the label combines the button title with that year's 31 December; without
    // one it shows the until-next-order text.
    binding.endButton.text = endYear?.let {
      String.format(
        "%s %s",
        getString(R.string.request_exemption_order_next_button_title),
        DateFormat.getDateFormat(context).format(getEndOfYear(it)),
      )
    } ?: getString(R.string.request_exemption_order_validity_until_next_order)

    // Only on first creation; this runs before the checked listener is attached, so
    // onSingleCheckedChange does not fire.
    if (savedInstanceState == null && arguments?.containsKey("single") == true) {
      val single = requireArguments().getBoolean("single")
      binding.marriedCouple.isChecked = !single
    }

    binding.startValueButton.setOnClickListener(::onDatePickerClick)
    binding.endButton.setOnClickListener(::onNextClick)
    binding.nextButton.setOnClickListener(::onSubmitClick)
    binding.amountValue.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        amount = DecimalInput.getCents(binding.amountValue)
        showAmountError(null)
      }

      override fun afterTextChanged(s: Editable?) {}
    })
    binding.marriedCouple.setOnCheckedChangeListener { buttonView, isChecked ->
      onSingleCheckedChange(buttonView, isChecked)
    }

    // uniqueOnly delivers each validate result once. Each issue is checked on its own, so later
    // amount or start messages overwrite earlier ones; with both AMOUNT_MANDATORY and
    // AMOUNT_TOO_SMALL, the too-small text is what stays. A limit that comes back null skips its
    // message.
    viewModel.onAsync(
      TaxExemptionRequestState::validate,
      uniqueOnly(),
      onFail = { e ->
        if (e is TaxExemptionValidationException) {
          if (e.issues.contains(TaxExemptionIssue.AMOUNT_MANDATORY)) {
            showAmountError(getString(R.string.error_mandatory_field))
          }
          if (e.issues.contains(TaxExemptionIssue.AMOUNT_TOO_SMALL)) {
            // The limit is converted with toInt and formatted like the cents amount.
            val min = e.savings.getTaxExemptionOrderAmountMin(e.single)
            if (min != null) {
              showAmountError(
                getString(R.string.error_amount_too_small, DecimalInput.formatAmount(min.toInt())),
              )
            }
          }
          if (e.issues.contains(TaxExemptionIssue.AMOUNT_TOO_LARGE)) {
            val max = e.savings.getTaxExemptionOrderAmountMax(e.single)
            if (max != null) {
              showAmountError(
                getString(R.string.error_amount_too_large, DecimalInput.formatAmount(max.toInt())),
              )
            }
          }
          if (e.issues.contains(TaxExemptionIssue.START_DATE_MANDATORY)) {
            showStartError(getString(R.string.error_mandatory_field))
          }
          if (e.issues.contains(TaxExemptionIssue.START_DATE_TOO_EARLY)) {
            val startMin = e.savings.getTaxExemptionOrderBeginMin(e.single)
            if (startMin != null) {
              showStartError(
                getString(
                  R.string.saving_date_min_error,
                  DateFormat.getDateFormat(context).format(startMin),
                ),
              )
            }
          }
          if (e.issues.contains(TaxExemptionIssue.START_DATE_TOO_LATE)) {
            val startMax = e.savings.getTaxExemptionOrderBeginMax(e.single)
            if (startMax != null) {
              showStartError(
                getString(
                  R.string.saving_date_max_error,
                  DateFormat.getDateFormat(context).format(startMax),
                ),
              )
            }
          }
          if (e.issues.contains(TaxExemptionIssue.END_DATE_TOO_EARLY)) {
            val endMin = e.savings.getTaxExemptionOrderEndMin(e.single)
            if (endMin != null) {
              // Uses the same min/max date messages as the start field, but writes them to
              // endError directly because there is no colour handling for the end button.
              binding.endError.setErrorText(
                getString(
                  R.string.saving_date_min_error,
                  DateFormat.getDateFormat(context).format(endMin),
                ),
              )
            }
          }
          if (e.issues.contains(TaxExemptionIssue.END_DATE_TOO_LATE)) {
            val endMax = e.savings.getTaxExemptionOrderEndMax(e.single)
            if (endMax != null) {
              binding.endError.setErrorText(
                getString(
                  R.string.saving_date_max_error,
                  DateFormat.getDateFormat(context).format(endMax),
                ),
              )
            }
          }
        }
      },
      onSuccess = { request ->
        openTaxExemptionRequestConfirm(request.single, request.amount, request.startDate, request.endDate)
      },
    )
  }

  /**
   * The picker passes month 0 for January, so a pick of (year, 0, 15) becomes toDate(year, 1, 15).
   */
  override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
    // Month indices are zero-based, so adjust to one-based to match regular dates.
    startDate = DateUtil.toDate(year, month + 1, dayOfMonth)
    // Uses the same locale date format as the restored start date in onViewCreated.
    binding.startValueButton.text = DateFormat.getDateFormat(context).format(startDate)
  }
}
