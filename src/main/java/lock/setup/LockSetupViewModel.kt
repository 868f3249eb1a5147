package lock.setup

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import app.auth.LoginRepository
import io.reactivex.Completable
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class LockSetupViewModel(
    initialState: LockSetupState,
    private val loginRepository: LoginRepository
) : BaseMvRxViewModel<LockSetupState>(initialState) {

    fun submitPin(pin: String?) {
        // Null, blank and shorter than four characters are rejected before any repository call, so
        // an invalid entry fails with PinSetException instead of reaching setPin.
        val source = if (pin.isNullOrBlank() || pin.length < 4) {
            Completable.error(PinSetException())
        } else {
            // The unlock time is stored before the PIN, so the auto-lock never sees a PIN without
            // it (it would lock at once); if that fails, setPin never runs and that error is stored.
            loginRepository.resetUnlockTime().andThen(loginRepository.setPin(pin))
        }

        source.execute { copy(save = it) }
    }

    // Creation and initial state are delegated to the injecting factory
    companion object : MavericksViewModelFactory<LockSetupViewModel, LockSetupState>
        by HiltMavericksViewModelFactory(LockSetupViewModel::class.java)
}
