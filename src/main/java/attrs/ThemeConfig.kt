package attrs

import app.attrs.DarkModeSupport

/**
 * A const val, so DarkModeSupport.enabled must itself be a compile-time constant.
 */
object ThemeConfig {
    /**
     * The app follows the system's night mode only where this build supports a dark theme.
     */
    const val followSystemNightMode = DarkModeSupport.enabled
}
