/*
 * Lets the user unlock with a PIN. The input is checked against the first PIN the login repository
 * emits. Failed attempts are counted in this view model instance, and the outcome is published to
 * the unlock field of LockState through execute.
 */
package app.unlock

import app.auth.LoginRepository
import app.util.Optional
import app.util.value
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class PinUnlockViewModel(
  state: LockState,
  private val loginRepository: LoginRepository
) : BaseMvRxViewModel<LockState>(state) {

  private var pinAttempts = 0

  fun clearLoginState() {
    loginRepository.resetUnlockTime().execute { copy(unlock = it) }
  }

  /**
   * A null or blank PIN returns without changing state.
   */
  fun unlockViaPinCode(pin: String?) {
    if (pin.isNullOrBlank()) return
    val unlock = Single.zip(
        Single.just(pin),
        loginRepository.pin.firstOrError(),
        BiFunction { input: String, correct: Optional<String> -> input == correct.value }
    ).flatMapCompletable {
      if (!it) {
        // The count lasts as long as this instance. For example, the third mismatch makes
        // pinAttempts 3, which logs out before AccountLockedException is reported.
        pinAttempts++
        // from the third failed attempt on, the user is logged out before the error is reported
        when {
          pinAttempts >= 3 -> loginRepository.logout(true)
              .andThen(Completable.error(AccountLockedException()))
          else -> Completable.error(WrongPinException())
        }
      } else {
        loginRepository.resetUnlockTime()
      }
    }
    unlock.execute { copy(unlock = it) }
  }

  companion object : MavericksViewModelFactory<PinUnlockViewModel, LockState> by HiltMavericksViewModelFactory(PinUnlockViewModel::class.java)

}
