/*
 * Backs the profile edit screen: it loads the profile and two config flags into state, then
 * validates and saves contact details. On creation, each repository stream is subscribed through
 * execute, so its progress and result land in the matching state field as an Async. saveProfile
 * first checks the input locally and strips phone formatting. It then either fails straight away
 * with a ValidationException or calls updateContact, and turns server-side phone rejections into
 * the same exception type. Either way, the save outcome ends up in state.update.
 */
package app.profile.edit

import api.ProfileRepository
import api.ProfileRepository.ProfileValidationError
import app.base.isValidEmail
import app.base.isValidPhoneNumber
import app.config.ConfigRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.Single
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class ProfileViewModel(
    state: ProfileEditState,
    private val profileRepository: ProfileRepository,
    configRepository: ConfigRepository,
) : BaseMvRxViewModel<ProfileEditState>(state) {

    init {
        // Each stream is independent, so the profile and both flags can arrive in any order and
        // each updates only its own field.
        profileRepository.observeProfile().execute { copy(profile = it) }
        configRepository.observeShowWorkPhone().execute { copy(showWorkPhone = it) }
        configRepository.observeUpdateProfilePhone().execute { copy(updateProfilePhone = it) }
    }

    /**
     * All problems are collected rather than stopping at the first. The email is required, while a
     * null phone field is left out of the format check.
     */
    fun saveProfile(email: String?, phoneHome: String?, phoneMobile: String?, phoneWork: String?) = withState { state ->
        val issues = mutableSetOf<ValidationIssue>()

        if (email.isNullOrBlank()) {
            issues.add(ValidationIssue.EMAIL_MISSING)
        } else if (!email.isValidEmail()) {
            issues.add(ValidationIssue.EMAIL_INVALID)
        }
        if (phoneHome != null && !phoneHome.isValidPhoneNumber()) {
            issues.add(ValidationIssue.PHONE_HOME_FORMAT_INVALID)
        }
        if (phoneMobile != null && !phoneMobile.isValidPhoneNumber()) {
            issues.add(ValidationIssue.PHONE_MOBILE_FORMAT_INVALID)
        }
        if (phoneWork != null && !phoneWork.isValidPhoneNumber()) {
            issues.add(ValidationIssue.PHONE_WORK_FORMAT_INVALID)
        }

        // Keep only digits and '+' in the phone numbers sent to the server
        val strippedPhoneHome = phoneHome?.replace(Regex("[^\\d+]"), "")
        // For example, "+1 (555) 123-4567" becomes "+15551234567". A null phone stays null.
        val strippedPhoneMobile = phoneMobile?.replace(Regex("[^\\d+]"), "")
        val strippedPhoneWork = phoneWork?.replace(Regex("[^\\d+]"), "")
        (
            if (!issues.isEmpty()) {
                Single.error<ProfileData>(ValidationException(issues))
            } else {
                // This branch runs only with an empty issue set, which means the email passed the
                // blank check, so email is non-null here. Once the update completes, the Single
                // emits the stripped values. showPhoneWork falls back to false while the config
                // flag has no successful value.
                profileRepository.updateContact(email!!, strippedPhoneHome, strippedPhoneMobile, strippedPhoneWork)
                    .toSingleDefault(
                        ProfileData(
                            email = email!!,
                            phoneHome = strippedPhoneHome,
                            phoneMobile = strippedPhoneMobile,
                            phoneWork = strippedPhoneWork,
                            showPhoneWork = state.showWorkPhone() ?: false
                        )
                    )
                    // Map server-side phone rejections to validation issues
                    .onErrorResumeNext { error: Throwable ->
                        if (error is ProfileValidationError) {
                            // Only the phones the server flagged become issues. If none is
                            // flagged, the exception carries an empty set.
                            Single.error(
                                ValidationException(
                                    setOfNotNull(
                                        ValidationIssue.PHONE_HOME_INVALID.takeIf { error.isHomeInvalid },
                                        ValidationIssue.PHONE_WORK_INVALID.takeIf { error.isWorkInvalid },
                                        ValidationIssue.PHONE_MOBILE_INVALID.takeIf { error.isMobileInvalid }
                                    )
                                )
                            )
                        } else {
                            // Errors that are not validation errors pass through unchanged and
                            // show up as a Fail in update.
                            Single.error<ProfileData>(error)
                        }
                    }
            }
        ).execute { copy(update = it) }
    }

    /**
     * Lets Mavericks build the view model through Hilt, which supplies the repositories.
     */
    companion object :
        MavericksViewModelFactory<ProfileViewModel, ProfileEditState> by HiltMavericksViewModelFactory<ProfileViewModel, ProfileEditState>(ProfileViewModel::class.java)

}
