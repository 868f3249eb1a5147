/*
 * Shows a digital-documents text with an acceptance checkbox and sends the acceptance through
 * DigitalDocumentsViewModel. invalidate redraws everything from DigitalDocumentsState: the text,
 * whether the box is checked and enabled, and a progress view while the accept request runs. The
 * two listeners set in onViewCreated handle user input, and the success or failure of the accept
 * request ends the screen or shows an error.
 */
package jaltenor

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.FragmentDigitalDocumentsBinding
import app.base.showError
import app.ui.BaseBindingFragment
import app.util.value

class DigitalDocumentsFragment : BaseBindingFragment<FragmentDigitalDocumentsBinding>(FragmentDigitalDocumentsBinding::inflate), MavericksView {

    private val viewModel: DigitalDocumentsViewModel by fragmentViewModel()

    /**
     * Only a checked box starts the request; an unchecked one gets a negative button tint to mark
     * it as still required.
     */
    private fun onAcceptClick(v: View) {
        if (binding.digitalDocumentsAccept.isChecked) {
            viewModel.acceptDocuments()
        } else {
            CompoundButtonCompat.setButtonTintList(
                binding.digitalDocumentsAccept,
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.negative))
            )
        }
    }

    private fun onAcceptCheckedChanged(c: CompoundButton, checked: Boolean) {
        // The tint list stays null until a rejected click sets one, so recoloring only starts
        // after that: checking turns the box accent, unchecking turns it negative again.
        if (CompoundButtonCompat.getButtonTintList(binding.digitalDocumentsAccept) != null) {
            CompoundButtonCompat.setButtonTintList(
                binding.digitalDocumentsAccept,
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), if (checked) R.color.colorAccent else R.color.negative))
            )
        }
    }

    override fun invalidate() = withState(viewModel) { state->
        if (state.text is Success) {
            with(binding.digitalDocumentsText) {
                this.text = state.text.invoke().value
                // The view is hidden when the Optional holds no value.
                visibility = if (state.text.invoke().value != null) View.VISIBLE else View.GONE
            }
        }

        // Nothing here runs until both loads have succeeded; these branches only ever disable the
        // controls and never re-enable them.
        if (state.accepted is Success && state.mandatory is Success) {
            binding.digitalDocumentsAccept.isChecked = state.accepted.invoke()

            if (state.accepted.invoke()) {
                binding.digitalDocumentsAccept.isEnabled = false
                binding.actionSend.isEnabled = false
            }

            // Disable Accept checkbox and button if it is mandatory for the API usage
            if (state.mandatory.invoke()) {
                binding.digitalDocumentsAccept.isEnabled = false
                binding.actionSend.isEnabled = false
            }
        }

        // Only the accept request toggles the progress view; the initial loads leave the content
        // visible.
        val isLoading = state.accept is Loading

        with(binding) {
            content.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            progress.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            actionSend.setOnClickListener { onAcceptClick(it) }
            digitalDocumentsAccept.setOnCheckedChangeListener { c, checked ->
                onAcceptCheckedChanged(c, checked)
            }
        }

        // With uniqueOnly each accept result is handled once, so a recreated view does not finish
        // the activity or show the error a second time.
        viewModel.onAsync(
            DigitalDocumentsState::accept,
            deliveryMode = uniqueOnly(),
            onFail = { showError(it) },
            onSuccess = {
                requireActivity().finish()
            }
        )
    }
}
