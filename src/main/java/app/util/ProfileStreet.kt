package app.util

import app.base.AppStrings

/**
 * The street lines of an address joined into one line, blank lines left out.
 */
class ProfileStreet(address: AppStrings) {
    /**
     * Lines "A", " " and null give "A"; "A" and "B" give "A, B"; all blank gives null.
     */
    val street: String? = listOfNotNull(address.street1, address.street2, address.street3)
        .filter { it.isNotBlank() }
        .joinToString(", ")
        .ifEmpty { null }
}
