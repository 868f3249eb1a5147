package app.base

/**
 * An address: up to three street lines, postal code and city.
 */
interface AppStrings {
    val street1: String?
    val street2: String?
    val street3: String?
    val postalCode: String?
    val city: String?
}
