/*
 * Carries login state, pin and a pin-enabled flag as a value object with field-by-field equality,
 * hashing and text form.
 */
package app.auth

import app.util.Optional
import app.util.value

class LoginData(val loggedIn: Boolean, val pin: String?, val pinEnabled: Boolean?) {
    /**
     * Unwraps the Optional arguments into the nullable fields.
     */
    constructor(
            loggedIn: Boolean,
            pin: Optional<String>,
            pinEnabled: Optional<Boolean>
    ) : this(loggedIn, pin.value, pinEnabled.value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginData) return false

        if (loggedIn != other.loggedIn) return false
        if (pin != other.pin) return false
        if (pinEnabled != other.pinEnabled) return false

        return true
    }

    /**
     * Hashes the same fields as equals, so equal instances get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = if (loggedIn) 1 else 0
        result = 31 * result + (pin?.hashCode() ?: 0)
        result = 31 * result + (pinEnabled?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoginData(loggedIn=$loggedIn, pin=$pin, pinEnabled=$pinEnabled)"
    }

}
