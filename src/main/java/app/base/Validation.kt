/*
 * Extension checks used as validators: a day-level date check, plus regex tests for email, IBAN
 * and phone input.
 */
package app.base

import java.util.Calendar
import java.util.Date

fun Date?.isTodayOrLater(): Boolean {
    this ?: return false
    // A date from earlier today is not after now, but it still passes through isSameDay.
    val today = Date()
    return this.isSameDay(today) || this.after(today)
}

private fun Date.isSameDay(otherDate: Date): Boolean {
    val calendar1 = Calendar.getInstance().apply {
        this.time = this@isSameDay
    }
    val calendar2 = Calendar.getInstance().apply {
        this.time = otherDate
    }
    // The two days are compared in the default time zone and calendar.
    return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA) &&
            calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
            calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
}

fun CharSequence?.isValidEmail(): Boolean =
    this != null && this.matches("^[a-zA-Z0-9.!#\$%&’*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*\$".toRegex())

fun CharSequence.isValidIban(): Boolean {
    // Only spaces are stripped. The rest must be two uppercase letters followed by exactly 20
    // digits.
    val iban = " ".toRegex().replace(this, "")
    return "^[A-Z]{2}\\d{20}\$".toRegex().matches(iban)
}

/**
 * The whole text must consist of digits, plus, hash, hyphen or whitespace, with at least one
 * character.
 */
fun CharSequence.isValidPhoneNumber(): Boolean =
    "[0-9+#\\-\\s]+$".toRegex().matches(this)
