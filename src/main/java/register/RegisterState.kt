package register

import app.config.ConfigSnapshot
import app.config.RequirementStatus
import app.util.Optional
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * The form's settings from config and the results of the register and validate requests; both
 * requests emit the email they were made with.
 */
data class RegisterState(
    val passwordHelper: Async<ConfigSnapshot> = Uninitialized,
    val birthdayVisible: Async<Boolean> = Uninitialized,
    val termsVisible: Async<Boolean> = Uninitialized,
    val termsRequired: Async<Optional<String>> = Uninitialized,
    val privacyVisible: Async<Boolean> = Uninitialized,
    val digitalDocuments: Async<Pair<RequirementStatus, Optional<String>>> = Uninitialized,
    val validate: Async<String> = Uninitialized,
    val register: Async<String> = Uninitialized,
) : MavericksState
