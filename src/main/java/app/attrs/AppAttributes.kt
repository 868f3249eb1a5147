package app.attrs

/**
 * Build flavor attributes.
 */
object AppAttributes {
    /** The bottom navigation carries the energy efficiency (EED) tab, see R.menu.bottom_navigation_eed. */
    const val eedNavigationEnabled = false
}
