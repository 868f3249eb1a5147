/*
 * Rewrites the first '.' in the text as the given separator after each change. The replace fires
 * this watcher again, which then finds no '.' and stops.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher

class DecimalSeparatorWatcher(
    private val separator: Char
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val str = s.toString()
        val pos = str.indexOf('.')
        if (pos >= 0) {
            s.replace(pos, pos + 1, separator.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
}
