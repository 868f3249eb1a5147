/*
 * Holds the registration screen's Mavericks state and drives its two actions. On creation it
 * subscribes to configuration and static-content streams, so the state reflects whether birthday,
 * terms, privacy and digital-document fields apply. validate and register check the input locally
 * first. They either fail with an exception carrying every issue found or call the repository, and
 * they publish the async result into state. register reads a one-shot config snapshot before
 * checking, so its required fields follow the current configuration.
 */
package register

import app.base.isValidEmail
import app.config.ConfigRepository
import app.config.PasswordValidator
import app.config.RequirementStatus
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import app.util.Optional
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import java.util.Date
import legal.StaticContentRepository

class RegisterViewModel @AssistedInject constructor(
    @Assisted state: RegisterState,
    private val configRepository: ConfigRepository,
    private val staticContentRepository: StaticContentRepository,
    private val registerRepository: RegisterRepository,
    private val passwordValidator: Lazy<PasswordValidator>
) : BaseMvRxViewModel<RegisterState>(state) {

    /**
     * Each execute call subscribes and writes loading, success and failure as an Async value into
     * the named state field.
     */
    init {
        configRepository
            .observeConfig()
            .execute {
                copy(passwordHelper = it)
            }
        configRepository
            .observeBirthdayRequired()
            .execute {
                copy(birthdayVisible = it)
            }
        staticContentRepository
            .hasTerms()
            .execute {
                copy(termsVisible = it)
            }
        configRepository
            .termsLabel()
            .execute {
                copy(termsRequired = it)
            }
        configRepository
            .observePrivacyPolicyInfoOnly()
            .execute {
                copy(privacyVisible = it)
            }
        // Pairs the digital-document requirement with its optional hint text. A new pair is
        // emitted whenever either source emits, but only after both have emitted once.
        Observable.combineLatest(
            configRepository.observeDigitalDocument(),
            configRepository.observeText(),
            BiFunction { digitalDocument: RequirementStatus, hint: Optional<String> ->
                digitalDocument to hint
            }
        )
            .execute {
                copy(digitalDocuments = it)
            }
    }

    /**
     * All issues are gathered before failing, so a blank email and a blank code yield both
     * EMAIL_MISSING and VALIDATE_CODE_MISSING. A blank email never also reports EMAIL_INVALID.
     */
    fun validate(email: String?, validateCode: String?) {
        val issues = mutableSetOf<ValidationIssue>()
        if (email.isNullOrBlank())
            issues.add(ValidationIssue.EMAIL_MISSING)
        else if (!email.isValidEmail())
            issues.add(ValidationIssue.EMAIL_INVALID)
        if (validateCode.isNullOrBlank())
            issues.add(ValidationIssue.VALIDATE_CODE_MISSING)

        val observable = if (issues.isEmpty()) {
            // An empty issue set means both values passed the null-or-blank checks, so the
            // non-null assertions hold. On success the email becomes the result value.
            registerRepository
                .validate(email!!, validateCode!!)
                .toSingleDefault(email)
        } else {
            // Local failures reach state through the same execute path as server errors, so the
            // validate field carries both.
            Single.error(RegisterValidationException(issues))
        }
        observable.execute {
            copy(validate = it)
        }
    }

    fun register(
        registerCode: String?,
        lastName: String?,
        birthday: Date?,
        email: String?,
        emailConfirm: String?,
        password: String?,
        passwordConfirm: String?,
        termsAccepted: Boolean,
        privacyPolicyInfoOnly: Boolean,
        digitalDocuments: Boolean
    ) {
        // Takes the first value of each config stream and combines them into one snapshot. If any
        // stream completes without emitting, the Single fails with NoSuchElementException and
        // neither the checks nor the request run.
        val config = Single
            .zip(
                configRepository.observeBirthdayRequired().firstOrError(),
                staticContentRepository.hasTerms().firstOrError(),
                configRepository.observePrivacyPolicyInfoOnly().firstOrError(),
                configRepository.observeDigitalDocument().firstOrError(),
                Function4 { birthdayRequired: Boolean, terms: Boolean, privacyPolicyInfoOnly: Boolean, digitalDocument: RequirementStatus ->
                    RegisterConfig(
                        birthdayRequired = birthdayRequired,
                        terms = terms,
                        privacyPolicyInfoOnly = privacyPolicyInfoOnly,
                        digitalDocument = digitalDocument,
                    )
                }
            )

        // Checks run only after the snapshot arrives, so the birthday, terms and digital-document
        // requirements match the config read at this moment.
        val observable = config.flatMap { params ->
            val issues = mutableSetOf<RegisterError>()
            if (registerCode.isNullOrBlank())
                issues.add(RegisterError.REGISTER_CODE_MISSING)
            if (lastName.isNullOrBlank())
                issues.add(RegisterError.LAST_NAME_MISSING)
            // Birthday is required only when the config says so; otherwise a null birthday passes
            // through to the request.
            if (birthday == null && params.birthdayRequired)
                issues.add(RegisterError.BIRTHDAY_MISSING)
            if (email.isNullOrBlank())
                issues.add(RegisterError.EMAIL_MISSING)
            else if (!email.isValidEmail())
                issues.add(RegisterError.EMAIL_INVALID)
            // A mismatch is reported only when email is present. A blank email with a filled
            // confirmation gives EMAIL_MISSING but not EMAILS_DO_NOT_MATCH.
            if (emailConfirm.isNullOrBlank())
                issues.add(RegisterError.EMAIL_CONFIRM_MISSING)
            else if (!email.isNullOrBlank() && email != emailConfirm)
                issues.add(RegisterError.EMAILS_DO_NOT_MATCH)
            if (password.isNullOrBlank())
                issues.add(RegisterError.PASSWORD_MISSING)
            else if (!passwordValidator.get().isPasswordValid(password, lastName, email))
                issues.add(RegisterError.PASSWORD_INVALID)
            if (passwordConfirm.isNullOrBlank())
                issues.add(RegisterError.PASSWORD_CONFIRM_MISSING)
            else if (!password.isNullOrBlank() && password != passwordConfirm)
                issues.add(RegisterError.PASSWORDS_DO_NOT_MATCH)
            if (!termsAccepted && params.terms)
                issues.add(RegisterError.TERMS_NOT_ACCEPTED)
            // The issue is added only when both the user flag and the config flag are false; a
            // true config flag makes the box optional.
            if (!privacyPolicyInfoOnly && !params.privacyPolicyInfoOnly)
                issues.add(RegisterError.PRIVACY_POLICY_NOT_ACCEPTED)
            // Only MANDATORY blocks registration; any other requirement status accepts an
            // unchecked box.
            if (!digitalDocuments && params.digitalDocument == RequirementStatus.MANDATORY)
                issues.add(RegisterError.DIGITAL_DOCUMENTS_NOT_CONSENTED)

            if (issues.isEmpty()) {
                registerRepository
                    .register(
                        registerCode = registerCode!!,
                        lastName = lastName!!,
                        birthday = birthday,
                        email = email!!,
                        password = password!!,
                        digitalDocuments = digitalDocuments,
                    )
                    .toSingleDefault(email)
            } else {
                // Fails with every collected error at once, not just the first.
                Single.error(RegisterFormException(issues))
            }
        }

        observable.execute {
            copy(register = it)
        }
    }

    /**
     * Snapshot of the config values the form checks depend on, built once per register call.
     */
    private data class RegisterConfig(
        val birthdayRequired: Boolean,
        val terms: Boolean,
        val privacyPolicyInfoOnly: Boolean,
        val digitalDocument: RequirementStatus,
    )

    /**
     * Lets the view model be created with an initial state supplied at runtime, while the
     * remaining dependencies are injected.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<RegisterViewModel, RegisterState> {
        override fun create(state: RegisterState): RegisterViewModel
    }

    companion object : MavericksViewModelFactory<RegisterViewModel, RegisterState> by hiltMavericksViewModelFactory()
}
