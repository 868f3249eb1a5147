/*
 * Clears a TextInputLayout's error as soon as the text in its field changes, so a validation
 * message disappears once the user starts correcting the input. The other two callbacks are left
 * empty.
 */
package app.base

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

class InputLayoutTextWatcher(
    private val inputLayout: TextInputLayout
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        inputLayout.error = null
        inputLayout.isErrorEnabled = false
    }
}
