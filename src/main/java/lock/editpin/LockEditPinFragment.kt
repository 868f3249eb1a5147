/*
 * Lets the user change the lock PIN in two steps. The view model checks the PIN typed into the
 * first field. The save button enables only when that check succeeds with true and a new PIN has
 * been entered. Async results in the state drive the error messages and, on a successful save,
 * navigation to the main fragment.
 */
package lock.editpin

import android.os.Bundle
import android.view.View
import app.base.openMainFragment
import app.binding.LockPinEditBinding
import app.ui.BaseBindingFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.poovam.pinedittextfield.PinField
import lock.setup.PinSetException

class LockEditPinFragment : BaseBindingFragment<LockPinEditBinding>(LockPinEditBinding::inflate), MavericksView {

    private val viewModel: LockEditPinViewModel by fragmentViewModel()
    private var newPinCode: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pinOldField.onTextCompleteListener = object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                // Clears any earlier mismatch error before the new check starts, so a stale
                // message doesn't stay while the result is pending.
                binding.pinOldField.error = null
                viewModel.checkPin(enteredText)
                return true
            }
        }
        binding.pinNewField.onTextCompleteListener = object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                newPinCode = enteredText
                // The new PIN lives in a fragment field, not in the state, so no state change
                // re-runs invalidate; calling it here re-evaluates the save button.
                invalidate()
                return true
            }
        }
        // save pin button
        binding.savePinBtn.setOnClickListener {
            viewModel.saveNewPin(newPinCode)
        }

        // handlers
        viewModel.onAsync(
            LockEditPinState::oldPinValid,
            uniqueOnly(),
            onSuccess = {
                if (it == false) {
                    binding.pinOldField.error = getString(R.string.lock_old_pin_error)
                }
            }
        )
        // Only a PinSetException shows the error text; other save failures show nothing.
        viewModel.onAsync(
            LockEditPinState::saveNewPin,
            uniqueOnly(),
            onFail = { error ->
                if (error is PinSetException) {
                    binding.pinNewField.error = getString(R.string.lock_pin_set_error)
                }
            },
            onSuccess = {
                openMainFragment(close = true)
            }
        )
    }

    override fun invalidate() = withState(viewModel) {
        binding.savePinBtn.isEnabled = it.oldPinValid() == true && newPinCode != null
    }
}
