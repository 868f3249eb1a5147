/*
 * Collects a PIN from the pin field and sends it to the view model when save is tapped. The save
 * button is enabled only after the field reports a complete entry. The fragment watches the view
 * model's save result: a PinSetException puts an error on the field, and success opens the main
 * fragment and closes this one.
 */
package lock.setup

import android.os.Bundle
import android.view.View
import app.base.openMainFragment
import app.binding.LockSetupBinding
import app.ui.BaseBindingFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.brarator.wohnbauprenzlaufriedrich.R

class LockSetupFragment : BaseBindingFragment<LockSetupBinding>(LockSetupBinding::inflate), MavericksView {
    private val viewModel: LockSetupViewModel by fragmentViewModel()

    /**
     * Stays null until the field reports a complete entry, and is overwritten by each later
     * completion.
     */
    private var pinCode: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pinField.setOnTextCompleteListener { text ->
            pinCode = text
            binding.pinField.setError(null)
            binding.savePinBtn.isEnabled = true
            true
        }

        binding.savePinBtn.setOnClickListener {
            viewModel.submitPin(pinCode)
        }

        // uniqueOnly delivers each save result once, so a stored failure or success isn't replayed
        // when the view is recreated.
        viewModel.onAsync(LockSetupState::save,
            deliveryMode = uniqueOnly(),
            onFail = {
                if (it is PinSetException) {
                    binding.pinField.setError(getString(R.string.lock_pin_set_error))
                }
            },
            onSuccess = {
                openMainFragment(close = true)
            }
        )
    }

    /**
     * Left empty because the screen reacts only through listeners and the onAsync callbacks.
     */
    override fun invalidate() {}
}
