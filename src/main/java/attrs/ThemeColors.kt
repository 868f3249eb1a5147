package attrs

import com.brarator.wohnbauprenzlaufriedrich.R

/**
 * Indexed by a contact type's position; a position of five or more has no colour.
 */
object ThemeColors {
    /**
     * Colour resources for the contact types, in the order of the types' positions.
     */
    val colors = intArrayOf(
        R.color.colorPrimary,
        R.color.colorAccent,
        R.color.colorSecondary,
        R.color.colorPrimaryDark,
        R.color.default_text
    )
}
