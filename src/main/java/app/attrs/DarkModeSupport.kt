package app.attrs

/**
 * Whether this build supports a dark theme. It ships no night resources, so it does not.
 */
object DarkModeSupport {
    /**
     * A const, so callers inline the value; changing it means rebuilding every caller.
     */
    const val enabled = false
}
