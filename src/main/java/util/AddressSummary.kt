package util

import android.content.Context
import app.base.AppStrings
import com.brarator.wohnbauprenzlaufriedrich.R

/**
 * Formats an address in two lines: the street lines, then postal code and city. Equal when the
 * addresses are equal.
 */
data class AddressSummary(private val address: AppStrings) {

    fun hasAddress(): Boolean =
        listOf(address.street1, address.street2, address.street3, address.postalCode, address.city)
            .any { !it.isNullOrBlank() }

    fun line1(): String =
        listOf(address.street1, address.street2, address.street3)
            .filterNot { it.isNullOrBlank() }
            .joinToString(", ")

    fun line2(context: Context): String =
        context.getString(R.string.address_postal_code_city, address.postalCode.orEmpty(), address.city.orEmpty())
            .trim()
}
