/*
 * Validates a password change on the device and against the login repository, then either submits
 * it or reports the issues it collected. Both outcomes go through execute into the update field.
 * The init block keeps requirements in step with the config stream.
 */
package passwordchange

import app.auth.LoginRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import app.config.ConfigRepository
import app.config.PasswordValidator
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Completable

class PasswordChangeViewModel @AssistedInject constructor(@Assisted state: PasswordChangeState,
                                                          configRepository: ConfigRepository,
                                                          private val passwordValidator: PasswordValidator,
                                                          private val loginRepository: LoginRepository) : BaseMvRxViewModel<PasswordChangeState>(state) {
    init {
        // Each config emission, Loading and Fail included, is copied into requirements.
        configRepository.observeConfig().execute { copy(requirements = it) }
    }

    fun validateAndSubmit(oldPassword: String?, newPassword: String?, confirmPassword: String?) {
        val issues = mutableSetOf<PasswordIssue>()
        if (oldPassword.isNullOrBlank()) {
            issues += PasswordIssue.OLD_PASSWORD_MANDATORY
        } else if (!loginRepository.checkPassword(oldPassword).blockingGet()) {
            issues += PasswordIssue.OLD_PASSWORD_DOES_NOT_MATCH
        }
        // passwordIsValid gates the match check below. For example, new "abc" failing the
        // validator with confirm "xyz" yields only NEW_PASSWORD_INVALID, not a mismatch as well.
        val passwordIsValid = if (newPassword.isNullOrBlank()) {
            issues += PasswordIssue.NEW_PASSWORD_MANDATORY
            false
        } else if (!passwordValidator.isPasswordValid(newPassword)) {
            issues += PasswordIssue.NEW_PASSWORD_INVALID
            false
        } else true
        if (confirmPassword.isNullOrBlank()) {
            issues += PasswordIssue.CONFIRM_PASSWORD_MANDATORY
        } else if (passwordIsValid && confirmPassword != newPassword) {
            issues += PasswordIssue.CONFIRM_PASSWORD_DOES_NOT_MATCH
        }
        (if (issues.isEmpty()) {
            // An empty issue set implies newPassword passed the blank check, so the non-null
            // assertion holds here.
            loginRepository.changePassword(newPassword!!)
        } else {
            // Turning validation failures into an error Completable lets the fragment receive them
            // through update's Fail, the same way as repository errors.
            Completable.error(PasswordIssuesException(issues))
        }).execute { copy(update = it) }
    }

    companion object : MavericksViewModelFactory<PasswordChangeViewModel, PasswordChangeState> by hiltMavericksViewModelFactory()
}
