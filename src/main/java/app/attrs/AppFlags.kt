package app.attrs

/**
 * Features this build switches off.
 */
object AppFlags {
    /** The profile's edit entry is shown. */
    const val isProfileEditHidden = false
}
