/*
 * Compares an entered PIN with the stored one and, after a successful check, stores a new PIN and
 * resets the unlock time, publishing each outcome as Async state.
 */
package lock.editpin

import app.util.value
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.Completable
import io.reactivex.Maybe
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import lock.setup.PinSetException
import app.auth.LoginRepository

class LockEditPinViewModel(
    state: LockEditPinState,
    private val loginRepository: LoginRepository
) : BaseMvRxViewModel<LockEditPinState>(state) {

    fun checkPin(inputPin: String) {
        val inputMaybe = Maybe.fromCallable { inputPin }
        // Only the first stored value is used, so later emissions don't re-run the check.
        val storedPinMaybe = loginRepository.pin.firstElement()
        Maybe.zip(inputMaybe, storedPinMaybe) { input, correct ->
            input == correct.value
        }
            .toObservable()
            .execute { copy(oldPinValid = it) }
    }

    /**
     * A null, blank or too-short pin such as "123" fails with PinSetException; resetUnlockTime
     * runs only after setPin completes.
     */
    fun saveNewPin(pin: String?) = withState {
        // check password
        if (it.oldPinValid() != true) {
            // The request is dropped, with no saveNewPin state set, unless the old PIN was
            // verified.
            return@withState
        }
        // save new password
        (pin?.takeIf { newPin -> !newPin.isBlank() && newPin.length >= 4 }?.let { newPin ->
            loginRepository.setPin(newPin).andThen(loginRepository.resetUnlockTime())
        } ?: Completable.error(PinSetException())
                ).execute { copy(saveNewPin = it) }
    }

    companion object : MavericksViewModelFactory<LockEditPinViewModel, LockEditPinState> by HiltMavericksViewModelFactory(LockEditPinViewModel::class.java)
}
