/*
 * Base fragment that asks before dropping unsaved input. When a listener is set, it either reports
 * onCancel at once if hasUnsavedInput() is false, or shows a discard dialog and lets the user
 * decide.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingFragment
import com.brarator.wohnbauprenzlaufriedrich.R

abstract class BaseDiscardDialogFragment<T : ViewBinding>(
    bindingFactory: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> T,
) : BaseBindingFragment<T>(bindingFactory), UserInputScreen {

    /**
     * Subclasses override this to clear their input. The default does nothing.
     */
    override fun resetUserInput() {
    }

    override fun setUserInputListener(callback: UserInputScreen.ConfirmListener) {
        if (!hasUnsavedInput()) {
            callback.onCancel()
            return
        }

        // The Discard button clears input through resetUserInput() before calling onCancel, so the
        // screen is empty when the caller moves on. The dialog's cancel button calls onConfirm.
        AlertDialog.Builder(requireActivity()).run {
            setTitle(R.string.action_user_input_discard)
            setPositiveButton(R.string.action_discard) { _, _ ->
                resetUserInput()
                callback.onCancel()
            }
            setNegativeButton(android.R.string.cancel) { _, _ ->
                callback.onConfirm()
            }
            create()
        }.show()
    }
}
