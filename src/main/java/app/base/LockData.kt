/*
 * Holds lock-screen settings: login flag, lock and unlock times, an optional PIN and whether PIN
 * entry is on.
 */
package app.base

import app.util.Optional
import app.util.value

data class LockData(
    val isLoggedIn: Boolean,
    val lockTime: Int,
    val unlockTime: Long,
    val pin: String?,
    val isPinCodeEnabled: Boolean,
) {
    /**
     * Unwraps an Optional PIN through value into the nullable pin field.
     */
    constructor(
        isLoggedIn: Boolean,
        lockTime: Int,
        unlockTime: Long,
        pin: Optional<String>,
        isPinCodeEnabled: Boolean,
    ) : this(
        isLoggedIn = isLoggedIn,
        lockTime = lockTime,
        unlockTime = unlockTime,
        pin = pin.value,
        isPinCodeEnabled = isPinCodeEnabled,
    )
}
