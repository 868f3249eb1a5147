/*
 * Holds a user's profile for reading from and writing to JSON through Moshi, and supplies the
 * address fields that AppStrings requires.
 */
package de.miritra.brarator.profile

import app.base.AppStrings
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Profile(
	val email: String,
	val firstName: String?,
	val lastName: String,
	val birthday: Date?,
	val picture: String?,
	override val street1: String?,
	override val street2: String?,
	override val street3: String?,
	override val postalCode: String?,
	override val city: String?,
	val phoneHome: String?,
	val phoneMobile: String?,
	val phoneWork: String?,
	val digitalDocuments: Boolean,
	val profileConfirmationRequired: Boolean,
	val salutation: String?,
	val membershipNumber: String?,
	val customerId: String?,
	val mainContractNumber: String?
) : AppStrings {

	/**
	 * Joins the first and last name with a space, or returns lastName alone when firstName is
	 * null. An empty firstName still adds a leading space.
	 */
	val fullName: String
		get() = firstName?.let { "$firstName $lastName" } ?: lastName

	companion object
}
