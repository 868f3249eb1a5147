/*
 * Drives a two-step sign-up screen: a registration form (code, last name, birthday, email and
 * password pairs, consent check boxes) and a validation form (email plus code), both sent through
 * RegisterViewModel. State comes back in two ways. invalidate() redraws visibility, labels and the
 * progress bar from the current state. The two onAsync subscriptions set up in onViewCreated react
 * to each register or validate result with field errors, snackbars, a form switch or navigation to
 * login. The submitPending flag links a register tap to the first field error that comes back, so
 * only that field is scrolled to, and the birthday is set by the date picker callback or restored
 * in onCreate.
 */
package register

import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.DatePicker
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.CompoundButtonCompat
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import app.binding.FragmentRegisterBinding
import app.ui.BaseBindingFragment
import de.miritra.brarator.staticcontent.StaticContent.ContentType
import app.base.attachErrorWatcher
import app.base.nullableText
import app.base.openLoginWithCredentials
import app.base.openLoginWithUsername
import app.base.openStaticContentFragment
import app.base.showError
import app.base.showKeyboard
import app.network.ConflictException
import app.network.ExpectationFailedException
import app.network.ForbiddenException
import app.network.HttpError
import app.network.HttpErrorWrapper
import app.network.InternalServerErrorException
import app.network.LockedException
import app.network.NotAcceptableException
import app.network.NotFoundException
import app.network.PreconditionFailedException
import app.util.value
import app.config.RequirementStatus
import app.config.RequirementsMessageFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own date-set listener, so the picker dialog built in onViewCreated reports straight
 * into onDateSet.
 */
class RegisterFragment :
    BaseBindingFragment<FragmentRegisterBinding>(FragmentRegisterBinding::inflate),
    MavericksView,
    DatePickerDialog.OnDateSetListener {

    /**
     * Scoped to this fragment by fragmentViewModel; invalidate() reads it through withState, and
     * onViewCreated subscribes to its register and validate results.
     */
    private val viewModel: RegisterViewModel by fragmentViewModel(RegisterViewModel::class)

    /**
     * Null until a date is picked or restored in onCreate, and passed as is to register, so an
     * unpicked birthday reaches the view model as null.
     */
    private var birthday: Date? = null
    /**
     * Assigned in onViewCreated; showDatePicker must not run before that or the lateinit access
     * throws.
     */
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Set by submit and cleared by the first showLayoutError or showCheckBoxError that follows.
     * After one register tap only the first error shown scrolls into view, and errors shown with
     * no pending submit never scroll.
     */
    private var submitPending = false

    /**
     * Undoes showLayoutError: removes the message and turns the error area off again.
     */
    private fun clearLayoutError(inputLayout: TextInputLayout) {
        inputLayout.error = null
        inputLayout.isErrorEnabled = false
    }

    /**
     * False whenever the check box itself is not visible, whatever its checked state.
     */
    private val isDigitalDocumentsAccepted: Boolean
        get() = binding.digitalDocumentsCheckBox.isVisible && binding.digitalDocumentsCheckBox.isChecked

    /**
     * These getters read their inputs afresh on each call, so submit and validate send whatever is
     * on screen at that moment.
     */
    private val email: String?
        get() = binding.emailInput.nullableText

    private val emailConfirm: String?
        get() = binding.emailConfirmInput.nullableText

    private val lastName: String?
        get() = binding.lastNameInput.nullableText

    private val password: String?
        get() = binding.passwordInput.nullableText

    private val passwordConfirm: String?
        get() = binding.passwordConfirmInput.nullableText

    private val isPrivacyPolicyAccepted: Boolean
        get() = binding.privacyPolicyCheckBox.isChecked

    private val code: String?
        get() = binding.codeInput.nullableText

    private val isTermsAccepted: Boolean
        get() = binding.termsCheckBox.isChecked

    private val validationCode: String?
        get() = binding.validationCodeInput.nullableText

    private val validationEmail: String?
        get() = binding.validationEmailInput.nullableText

    /**
     * Marks the submit as pending before calling the view model, so the errors it produces can
     * scroll to the first bad field. The argument order must match register's parameter list.
     */
    private fun submit() {
        submitPending = true
        viewModel.register(
            code,
            lastName,
            birthday,
            email,
            emailConfirm,
            password,
            passwordConfirm,
            isTermsAccepted,
            isPrivacyPolicyAccepted,
            isDigitalDocumentsAccepted
        )
    }

    /**
     * Sends only the two validation-form fields; the result comes back through the validate
     * subscription in onViewCreated.
     */
    private fun validate() {
        viewModel.validate(validationEmail, validationCode)
    }

    /**
     * Appends an asterisk when required; with required false the text is written back unchanged.
     * Calling it twice on the same text adds two asterisks, which is why invalidate resets a label
     * before each call. Null text returns early.
     */
    private fun setCheckBoxRequired(checkBox: CheckBox, required: Boolean) {
        val text = checkBox.text ?: return
        checkBox.text = if (required) "$text*" else "$text"
    }

    /**
     * Same as setCheckBoxRequired but for a hint: "Email" becomes "Email*", and a layout with no
     * hint is left alone.
     */
    private fun setLayoutRequired(inputLayout: TextInputLayout, required: Boolean) {
        val hint = inputLayout.hint ?: return
        inputLayout.hint = if (required) "$hint*" else "$hint"
    }

    /**
     * Unlike showError, appends the count even when it is zero, giving for example "message (0)".
     */
    private fun showAlreadyRegistered(maxAttempts: Int) {
        var message = getString(R.string.error_already_registered)
            message = String.format(Locale.getDefault(), "%s (%d)", message, maxAttempts)
        // Prefers the registration email and falls back to the validation email, so the login
        // action can prefill whichever one was typed.
        val email = binding.emailInput.nullableText ?: binding.validationEmailInput.nullableText
        Snackbar.make(
            requireView(),
            message,
            Snackbar.LENGTH_LONG
        ).apply {
            // Opens login with that username, or the plain credentials login when neither field
            // has text.
            setAction(R.string.action_login) {
                if (email != null) {
                    openLoginWithUsername(email, false)
                } else {
                    openLoginWithCredentials()
                }
            }
        }.show()

    }

    /**
     * Returns early once the fragment has no context, since getString and requireView need one. A
     * positive count is appended in brackets, so maxAttempts 3 gives "message (3)"; zero or a
     * negative count shows the message alone.
     */
    private fun showError(
        @StringRes message: Int,
        maxAttempts: Int
    ) {
        if (context == null) return
        var message = getString(message)
        if (maxAttempts > 0) {
            message = String.format(Locale.getDefault(), "%s (%d)", message, maxAttempts)
        }
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Uses the exception's errorCode as the count, so an errorCode of 0 shows the message without
     * brackets.
     */
    private fun showExceptionMessage(
        @StringRes text: Int,
        exception: HttpError
    ) {
        showError(text, exception.errorCode)
    }

    /**
     * Tints the box in the negative colour. Giving it a tint list is also what switches on
     * setCheckBoxTint, which does nothing while a box has no tint list.
     */
    private fun showCheckBoxError(checkBox: CompoundButton) {
        CompoundButtonCompat.setButtonTintList(
            checkBox, ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.negative
                )
            )
        )
        // The scroll is posted, so it runs after the current layout pass and after the scrollTo(0,
        // 0) done by the register failure handler.
        if (submitPending) {
            binding.scrollView.post { this.scrollToCheckBox(checkBox) }
            submitPending = false
        }
    }

    /**
     * Shows the message under the layout. For the first error after a submit, it also scrolls
     * there and focuses the layout's text field with the keyboard open.
     */
    private fun showLayoutError(layout: TextInputLayout, @StringRes text: Int) {
        layout.error = getString(text)
        layout.isErrorEnabled = true
        if (submitPending) {
            binding.scrollView.post { this.scrollToLayout(layout) }
            submitPending = false
        }
    }

    /**
     * Scrolls to the layout's top edge, then focuses its edit text, if it has one, and opens the
     * keyboard on it.
     */
    private fun scrollToLayout(layout: TextInputLayout) {
        binding.scrollView.smoothScrollTo(0, layout.top)
        layout.editText?.let {
            it.requestFocus()
            showKeyboard(it)
        }
    }

    private fun scrollToCheckBox(checkBox: CompoundButton) {
        binding.scrollView.smoothScrollTo(0, checkBox.top)
    }

    /**
     * Reports a bad code as a snackbar rather than a field error, then scrolls to the code input
     * if it is shown. This scroll ignores submitPending.
     */
    private fun showCodeInvalidError(maxAttempts: Int) {
        showError(R.string.error_register_code_invalid, maxAttempts)
        if (binding.codeInput.isVisible) {
            binding.scrollView.post { this.scrollToCode() }
        }
    }

    /**
     * Targets the input's bottom edge, unlike scrollToLayout, which uses the top.
     */
    private fun scrollToCode() {
        binding.scrollView.smoothScrollTo(0, binding.codeInput.bottom)
    }

    /**
     * Checks each issue on its own, in form order from code down to the check boxes, so several
     * fields can show errors at once while only the first one shown takes the pending scroll.
     * Where two issues share a layout, the later check wins: with both EMAIL_MISSING and
     * EMAIL_INVALID, the email field ends up showing the invalid-email message.
     */
    private fun showRegisterErrorSet(issues: Set<RegisterError>) {
        if (issues.contains(RegisterError.REGISTER_CODE_MISSING)) {
            showLayoutError(binding.codeLayout, R.string.error_mandatory_field)
        }

        if (issues.contains(RegisterError.LAST_NAME_MISSING)) {
            showLayoutError(binding.lastNameLayout, R.string.error_mandatory_field)
        }
        if (issues.contains(RegisterError.BIRTHDAY_MISSING)) {
            showLayoutError(binding.birthdayLayout, R.string.error_mandatory_field)
        }
        if (issues.contains(RegisterError.EMAIL_MISSING)) {
            showLayoutError(binding.emailLayout, R.string.error_mandatory_field)
        }

        if (issues.contains(RegisterError.EMAIL_INVALID)) {
            showLayoutError(binding.emailLayout, R.string.error_email_invalid)
        }

        if (issues.contains(RegisterError.EMAIL_CONFIRM_MISSING)) {
            showLayoutError(binding.emailConfirmLayout, R.string.error_mandatory_field)
        }

        if (issues.contains(RegisterError.EMAILS_DO_NOT_MATCH)) {
            showLayoutError(binding.emailConfirmLayout, R.string.error_emails_do_not_match)
        }

        if (issues.contains(RegisterError.PASSWORD_MISSING)) {
            showLayoutError(binding.passwordLayout, R.string.error_mandatory_field)
        }

        if (issues.contains(RegisterError.PASSWORD_INVALID)) {
            showLayoutError(binding.passwordLayout, R.string.error_password_invalid)
        }

        if (issues.contains(RegisterError.PASSWORD_CONFIRM_MISSING)) {
            showLayoutError(binding.passwordConfirmLayout, R.string.error_mandatory_field)
        }

        if (issues.contains(RegisterError.PASSWORDS_DO_NOT_MATCH)) {
            showLayoutError(binding.passwordConfirmLayout, R.string.error_passwords_do_not_match)
        }

        if (issues.contains(RegisterError.TERMS_NOT_ACCEPTED)) {
            showCheckBoxError(binding.termsCheckBox)
        }

        if (issues.contains(RegisterError.PRIVACY_POLICY_NOT_ACCEPTED)) {
            showCheckBoxError(binding.privacyPolicyCheckBox)
        }

        if (issues.contains(RegisterError.DIGITAL_DOCUMENTS_NOT_CONSENTED)) {
            showCheckBoxError(binding.digitalDocumentsCheckBox)
        }
    }

    /**
     * Passes the count as a format argument to the resource text itself, rather than appending it
     * in brackets as showError does.
     */
    private fun showServerErrorMessage(maxAttempts: Int) {
        Snackbar.make(
            requireView(),
            getString(R.string.error_server, maxAttempts),
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Writes error text straight into the layouts, with no scrolling, and neither reads nor clears
     * submitPending. EMAIL_INVALID is checked after EMAIL_MISSING, so its message wins if both are
     * present.
     */
    private fun showValidateErrorSet(issues: Set<ValidationIssue>) {
        if (issues.contains(ValidationIssue.EMAIL_MISSING)) {
            binding.validationEmailLayout.error = getString(R.string.error_mandatory_field)
        }
        if (issues.contains(ValidationIssue.EMAIL_INVALID)) {
            binding.validationEmailLayout.error = getString(R.string.error_email_invalid)
        }
        if (issues.contains(ValidationIssue.VALIDATE_CODE_MISSING)) {
            binding.validationCodeLayout.error = getString(R.string.error_mandatory_field)
        }
    }

    /**
     * Handles the register failure that calls for validation. It hides the registration form and
     * button, copies the typed email into the validation email field, moves focus to the
     * validation code and then shows the snackbar.
     */
    private fun resetValidationFields(maxAttempts: Int) {
        binding.formLayout.visibility = View.GONE
        binding.registerButton.visibility = View.GONE
        binding.validationEmailInput.setText(binding.emailInput.text)
        binding.validationCodeInput.requestFocus()
        showError(
            R.string.error_validation_missing,
            maxAttempts
        )
    }

    /**
     * Restores the birthday that onSaveInstanceState stored as epoch milliseconds; a missing key
     * means no date had been picked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            birthday = if (savedInstanceState.containsKey("birthday")) {
                Date(savedInstanceState.getLong("birthday"))
            } else
                null
        }
    }

    /**
     * Writes the key only when a birthday exists, which is how onCreate tells null apart from a
     * date.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        birthday?.let {
            outState.putLong("birthday", it.time)
        }
    }

    /**
     * Mavericks calls this on state changes, and each pass redraws from the current state. Each
     * async part is applied only when it is Success, so while loading or after a failure those
     * views keep what they last showed.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            val registerState = state.register
            if (state.passwordHelper is Success) {

                binding.passwordLayout.helperText = RequirementsMessageFormatter.buildRequirementsMessage(
                    requireContext(),
                    state.passwordHelper.invoke()
                )
            }
            if (state.birthdayVisible is Success) {
                binding.birthdayLayout.isVisible = state.birthdayVisible.invoke()
            }
            // Needs both terms values loaded. The label is rebuilt from the resource on every
            // pass, with the configured terms label or the default one, before the asterisk is
            // added, so repeated redraws never stack asterisks.
            if (state.termsVisible is Success && state.termsRequired is Success) {
                if (state.termsVisible.invoke()) {
                    state.termsRequired.invoke().value?.let {
                        binding.termsCheckBox.text = getString(R.string.action_accept_terms, it)
                    } ?: run {
                        binding.termsCheckBox.text = getString(R.string.action_accept_terms, getString(R.string.default_terms_label))
                    }
                    setCheckBoxRequired(binding.termsCheckBox, true)
                    binding.termsLayout.visibility = View.VISIBLE
                } else {
                    binding.termsLayout.visibility = View.GONE
                }
            }

            // When privacyVisible is true, the linked info text replaces the accept check box;
            // when false, the check box shows and the info text is hidden.
            if (state.privacyVisible is Success) {
                if (state.privacyVisible.invoke()) {
                    binding.privacyPolicyAcceptLayout.visibility = View.GONE
                    binding.privacyPolicyInfo.visibility = View.VISIBLE
                } else {
                    binding.privacyPolicyAcceptLayout.visibility = View.VISIBLE
                    binding.privacyPolicyInfo.visibility = View.GONE
                }
            }
            // DISABLED hides the whole section. Any other status shows it, with the asterisk added
            // only for MANDATORY.
            if (state.digitalDocuments is Success) {
                val (requirement, content) = state.digitalDocuments.invoke()
                if (requirement == RequirementStatus.DISABLED) {
                    binding.digitalDocumentsLayout.visibility = View.GONE
                } else {
                    binding.digitalDocumentsLayout.visibility = View.VISIBLE
                    // The text is reset first so the required marker goes onto a clean label on
                    // each redraw.
                    binding.digitalDocumentsCheckBox.setText(R.string.action_accept_digital_documents)
                    setCheckBoxRequired(
                        binding.digitalDocumentsCheckBox,
                        requirement == RequirementStatus.MANDATORY
                    )
                    // When content is present, the details button opens a dialog with its text.
                    // Otherwise the listener is removed and the button hidden, so no earlier
                    // handler remains.
                    if (content.isPresent) {
                        binding.digitalDocumentsButton.setOnClickListener {
                            AlertDialog.Builder(requireContext())
                                .setMessage(content.value)
                                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                                .show()
                        }
                        binding.digitalDocumentsButton.visibility = View.VISIBLE
                    } else {
                        binding.digitalDocumentsButton.setOnClickListener(null)
                        binding.digitalDocumentsButton.visibility = View.GONE
                    }
                }
            }

            // Either request in flight swaps the whole form for the progress bar, and the form
            // comes back only when neither is loading.
            if (registerState is Loading || state.validate is Loading) {
                binding.scrollView.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.scrollView.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Sets up static labels, listeners and the two result subscriptions; no request is started
     * here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            termsButton.setImageResource(R.drawable.ic_details)
            privacyPolicyButton.setImageResource(R.drawable.ic_details)
            digitalDocumentsButton.setImageResource(R.drawable.ic_details)
            // Marks every registration and validation field as required. The terms label is later
            // overwritten by invalidate, which adds its own marker.
            setLayoutRequired(codeLayout, true)
            setLayoutRequired(lastNameLayout, true)
            setLayoutRequired(birthdayLayout, true)
            setLayoutRequired(emailLayout, true)
            setLayoutRequired(emailConfirmLayout, true)
            setLayoutRequired(passwordLayout, true)
            setLayoutRequired(passwordConfirmLayout, true)
            setCheckBoxRequired(termsCheckBox, true)
            setCheckBoxRequired(privacyPolicyCheckBox, true)

            setLayoutRequired(validationEmailLayout, true)
            setLayoutRequired(validationCodeLayout, true)

            // Runs while submitPending is false, so nothing scrolls, and each show-then-clear pair
            // leaves code and password with no error showing.
            showLayoutError(codeLayout, R.string.error_mandatory_field)
            clearLayoutError(codeLayout)

            showLayoutError(passwordLayout, R.string.error_mandatory_field)
            clearLayoutError(passwordLayout)

            // The leading asterisk matches the marker added to required labels.
            mandatoryFieldsDisclaimer.text =
                java.lang.String.format(Locale.US, "*%s", getString(com.brarator.wohnbauprenzlaufriedrich.R.string.mandatory_fields))
            codeLayout.helperText = getString(R.string.register_code_helper_text)

            // The picker opens on today's date, and a restored birthday does not change that.
            val calendar = Calendar.getInstance()

            this@RegisterFragment.datePickerDialog = DatePickerDialog(
                requireContext(),
                R.style.DatePickerTheme,
                this@RegisterFragment,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )

            val privacyPolicyAcceptText = getString(R.string.action_info_privacy_policy)
            val spanPrivacyPolicyAcceptText = SpannableString.valueOf(privacyPolicyAcceptText)
            // For a text like "Info: privacy policy" the colon is at index 4, so the link runs
            // from index 6 to the end.
            val colonIndex = spanPrivacyPolicyAcceptText.indexOf(':')
            // the link covers the text after ": ", or all of it when there is no colon
            spanPrivacyPolicyAcceptText.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openStaticContentFragment(ContentType.PRIVACY_POLICY)
                    }
                },
                if (colonIndex >= 0) colonIndex + 2 else 0,
                spanPrivacyPolicyAcceptText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is what makes the ClickableSpan respond to taps.
            privacyPolicyInfo.text = spanPrivacyPolicyAcceptText
            privacyPolicyInfo.movementMethod = LinkMovementMethod.getInstance()

            registerButton.setOnClickListener { submit() }
            validateButton.setOnClickListener { validate() }

            termsButton.setOnClickListener { openStaticContentFragment(ContentType.TERMS) }
            privacyPolicyButton.setOnClickListener { openStaticContentFragment(ContentType.PRIVACY_POLICY) }

            // The birthday field opens the picker both on click and on gaining focus;
            // showDatePicker's isShowing check keeps a tap that triggers both from opening it
            // twice.
            birthdayInput.setOnClickListener { showDatePicker() }

            // Any editor action on the code field starts validation and is reported as handled.
            validationCodeInput.setOnEditorActionListener { _, _, _ ->
                validate()
                true
            }
            birthdayInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showDatePicker()
                }
            }

            codeInput.attachErrorWatcher()
            lastNameInput.attachErrorWatcher()
            emailInput.attachErrorWatcher()
            emailConfirmInput.attachErrorWatcher()
            passwordInput.attachErrorWatcher()
            passwordConfirmInput.attachErrorWatcher()

            validationEmailInput.attachErrorWatcher()
            validationCodeInput.attachErrorWatcher()

            // These listeners recolour a box on toggle, but only after showCheckBoxError has given
            // it a tint list; until then they have no effect.
            termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
                setCheckBoxTint(termsCheckBox, isChecked)
            }

            privacyPolicyCheckBox.setOnCheckedChangeListener { _, isChecked ->
                setCheckBoxTint(privacyPolicyCheckBox, isChecked)
            }
            digitalDocumentsCheckBox.setOnCheckedChangeListener { _, isChecked ->
                setCheckBoxTint(digitalDocumentsCheckBox, isChecked)
            }
        }

        // uniqueOnly delivers each distinct register result once. On failure the form first
        // scrolls to the top, so posted field scrolls start from there. The when takes the first
        // matching branch, so the order of the type checks decides which message an exception
        // gets. On success the returned email replaces the form with the success text and is
        // prefilled into the validation email.
        viewModel.onAsync(
            RegisterState::register,
            uniqueOnly(),
            onFail = {
                binding.scrollView.scrollTo(0, 0)
                when (it) {
                    is RegisterFormException -> showRegisterErrorSet(it.issues)
                    is HttpErrorWrapper -> showExceptionMessage(R.string.error_invalid_input, it)
                    is ForbiddenException -> showExceptionMessage(R.string.error_not_allowed, it)
                    is NotFoundException -> showExceptionMessage(R.string.error_no_user_found, it)
                    is NotAcceptableException -> showCodeInvalidError(it.errorCode)
                    is ConflictException -> showAlreadyRegistered(it.errorCode)
                    is PreconditionFailedException -> resetValidationFields(it.errorCode)
                    is ExpectationFailedException -> showExceptionMessage(
                        R.string.error_contract_already_has_account,
                        it
                    )

                    is LockedException -> showExceptionMessage(
                        R.string.error_registration_blocked,
                        it
                    )

                    is InternalServerErrorException -> showServerErrorMessage(it.errorCode)
                    else -> {
                        // Any other failure goes to the one-argument showError extension, not this
                        // class's two-argument showError.
                        showError(it)
                    }
                }
            },
            onSuccess = { email ->
                binding.formLayout.visibility = View.GONE
                binding.registerButton.visibility = View.GONE
                binding.successText.visibility = View.VISIBLE
                binding.validationEmailInput.setText(email)
            })
        // Validation failures show field errors or snackbars without scrolling to the top. On
        // success the returned value is passed to login as the username with the flag true, where
        // the already-registered action passes false.
        viewModel.onAsync(
            RegisterState::validate,
            uniqueOnly(),
            onFail = {
                when (it) {
                    is RegisterValidationException -> showValidateErrorSet(it.issues)
                    is HttpErrorWrapper -> showExceptionMessage(R.string.error_invalid_input, it)
                    is InternalServerErrorException -> showServerErrorMessage(it.errorCode)
                    else -> {
                        showError(it)
                    }
                }
            },
            onSuccess = {
                openLoginWithUsername(it, true)
            })
    }

    /**
     * Opens the dialog only when it is not already on screen.
     */
    private fun showDatePicker() {
        if (!datePickerDialog.isShowing) {
            datePickerDialog.show()
        }
    }

    /**
     * The null check limits recolouring to boxes already tinted by showCheckBoxError. Checking
     * such a box turns it accent-coloured, and unchecking turns it back to the negative colour.
     */
    private fun setCheckBoxTint(checkBox: CheckBox, isChecked: Boolean) {
        if (CompoundButtonCompat.getButtonTintList(checkBox) != null)
            CompoundButtonCompat.setButtonTintList(
                checkBox, ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isChecked) R.color.colorAccent else R.color.negative
                    )
                )
            )
    }

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so they are passed through unchanged.
     */
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        Log.e("Date", "" + year + monthOfYear + dayOfMonth)
        // Starts from the current moment, so the stored birthday keeps today's time of day; only
        // year, month and day are replaced.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        birthday = calendar.time

        // Shows the date in the device's long date format; submit sends the Date itself, not this
        // text.
        val format = DateFormat.getLongDateFormat(requireContext())
        binding.birthdayInput.setText(format.format(calendar.time))
    }

    companion object
}
