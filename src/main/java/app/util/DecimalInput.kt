/*
 * Keeps an EditText to a decimal amount with at most two fraction digits, and converts amounts to
 * and from whole cents. applyDecimalFormat installs three pieces: a watcher that swaps a typed '.'
 * for the locale separator, a filter that rejects any edit leaving an invalid number, and a focus
 * listener that reformats the text when focus leaves. getCents and that listener both read the
 * field through parseInputValue.
 */
package app.util

import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

object DecimalInput {

    fun applyDecimalFormat(input: EditText, maxIntegerDigits: Int = 8) {
        val format = DecimalFormat().apply {
            minimumIntegerDigits = 1
            maximumIntegerDigits = maxIntegerDigits
            minimumFractionDigits = 0
            maximumFractionDigits = 2
            // Grouping separators would be rejected by the input filter
            isGroupingUsed = false
        }
        createSeparatorWatcher(format)?.let {
            input.addTextChangedListener(it)
        }

        // Replaces any filters already on the field. The filter reads the same default-locale
        // separator as format, so both agree on it.
        input.filters = arrayOf<InputFilter>(DecimalInputFilter(maxIntegerDigits, 2))

        input.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val inputValue = parseInputValue(input)
                if (inputValue != null && format.format(inputValue) != input.text.toString()) {
                    input.setText(format.format(inputValue))
                }
            }
        }
    }

    private fun createSeparatorWatcher(format: DecimalFormat): TextWatcher? {
        val separator = format.decimalFormatSymbols.decimalSeparator
        return if (separator != '.') {
            DecimalSeparatorWatcher(separator)
        } else {
            null
        }
    }

    private fun parseInputValue(input: EditText): Double? {
        val value = input.text.toString()
        val len = value.length
        var nonEmpty = false
        var st = 0
        // Works like String.trim: st moves past leading chars up to space, then et moves back over
        // trailing ones. All-blank text leaves st past et, which gives an empty string and so
        // null.
        var et = len - 1
        // Strip characters up to and including space from both ends
        while (st <= et) {
            val ch = value[if (nonEmpty) et else st]
            if (nonEmpty) {
                if (ch > ' ') {
                    break
                }
                et--
            } else {
                if (ch <= ' ') {
                    st++
                    continue
                }
                nonEmpty = true
            }
        }
        return parseDouble(value.subSequence(st, et + 1).toString())
    }

    private fun parseDouble(value: String): Double? {
        if (value.isNotEmpty()) {
            try {
                return NumberFormat.getInstance().parse(value)?.toDouble()
            } catch (e: ParseException) {
                // Ignore parse errors
            }

        }
        return null
    }

    fun formatAmount(amount: Int): String {
        return String.format(Locale.getDefault(), "%.2f", (amount / 100.0))
    }

    fun formatEuroAmount(amount: Int): String {
        return String.format(Locale.getDefault(), "%.2f\u00A0\u20AC", (amount / 100.0))
    }

    fun getCents(input: EditText): Int? {
        val inputValue = parseInputValue(input)
        // Rounding absorbs binary error: "0.29" parses to a double that, times 100, gives
        // 28.999999999999996, which rounds to 29.
        return if (inputValue != null) (inputValue * 100).roundToInt() else null
    }

    private class DecimalInputFilter(
        maxIntegerDigits: Int,
        maxDecimalDigits: Int
    ) : InputFilter {

        private val pattern: Pattern
        private val separator = DecimalFormat().decimalFormatSymbols.decimalSeparator

        init {
            // With maxIntegerDigits 8 the pattern allows one digit, or a nonzero digit followed by
            // up to seven more, optionally followed by '.' and up to two digits. So "12345678.99"
            // passes while "012" and "1.234" fail.
            var regexStr = if (maxIntegerDigits < 2) {
                "[0-9]"
            } else {
                String.format(Locale.US, "([0-9]|[1-9][0-9]{0,%d})", maxIntegerDigits - 1)
            }
            val fractionRegex = if (maxDecimalDigits > 0) {
                String.format(Locale.US, "[0-9]{0,%d}", maxDecimalDigits)
            } else {
                null
            }
            if (fractionRegex != null) {
                regexStr = String.format("%s|%s\\.%s", regexStr, regexStr, fractionRegex)
            }
            pattern = Pattern.compile(regexStr)
        }

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val inputStr = source.subSequence(start, end).toString()
            // Builds the text as it would be after the edit and maps the locale separator to '.',
            // the only separator the pattern accepts.
            val newValue =
                (dest.subSequence(0, dstart).toString() + inputStr + dest.subSequence(
                    dend,
                    dest.length
                ).toString()).replace(separator, '.')
            val matcher = pattern.matcher(newValue)
            // Returning "" drops the inserted text, while null keeps the edit as typed.
            return if (matcher.matches()) null else ""
        }
    }
}
