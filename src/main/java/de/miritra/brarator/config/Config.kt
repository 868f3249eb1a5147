/*
 * Holds one configuration snapshot read from JSON: feature switches, text limits, notice texts,
 * password rules and service URLs. The overriding properties fulfil ConfigSnapshot and
 * PasswordConfig, so consumers that depend on those interfaces read their values straight from the
 * parsed data. Properties with defaults may be missing from the JSON. Nullable ones accept null or
 * absence.
 */
package de.miritra.brarator.config

import app.config.ConfigSnapshot
import app.config.PasswordConfig
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds the JSON adapter at compile time. JSON keys match the property
 * names exactly because no renaming annotations are present. A missing non-null property that has
 * no default makes parsing fail with a JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class Config(
    val customTabChecksum: String?,
    val enquiryAttachments: Boolean,
    val enquiryAttachmentFileTypes: Map<String, String>?,
    val enquiryDetails: Boolean,
    val enquirySubjectMaxLength: Int,
    val enquiryMessageMaxLength: Int,
    val enquirySubject: Boolean,
    val damageReports: Boolean,
    override val passwordMinLength: Int,
    override val passwordMinDigits: Int,
    override val passwordMinLowers: Int,
    override val passwordMinUppers: Int,
    override val passwordMinSpecials: Int,
    override val passwordMinDigitsOrSpecials: Int,
    override val passwordSimilitudeCompare: Int,
    val privacyPolicyInfoOnly: Boolean = false,
    val digitalDocuments: Boolean,
    val digitalDocumentsMandatory: Boolean,
    val digitalDocumentsText: String?,
    override val loginUrl: String,
    override val registerUrl: String,
    override val newPasswordUrl: String,
    override val loginInformationUrl: String?,
    val alwaysPoll: Boolean,
    val profileWorkPhone: Boolean,
    val updateBankingDetails: Boolean,
    val updateBankingDetailsAllContracts: Boolean,
    val sepaNotice: Boolean,
    val updateProfilePhone: Boolean,
    val updateAddress: Boolean = false,
    val ibanNoticeText: String?,
    val sepaNoticeText: String?,
    val sepaMandateRequired: Boolean = false,
    val newsHtml: Boolean,
    val newsJavaScript: Boolean,
    val registrationRequiresBirthday: Boolean,
    val membershipCard: Boolean,
    val customerCard: Boolean = false,
    val termsLabel: String?,
    val pinCode: Boolean,
    val clientName: String?,
    val chatbotUrl: String?,
    val appointmentManagementUrl: String?,
    val energyEfficiencyDirectiveUrl: String?,
    val faqUrl: String?,
    val imageGalleryUrl: String?,
    val calendarUrl: String?,
    val warnMonitorUrl: String?,
    val enquiryDetailsUrl: String?,
    val marketplaceUrl: String?,
    val savingsContractsUrl: String?,
    val welcome: Boolean = false,
    val chatbotIcon: String? = null,
    val chatbotBackgroundColor: String? = null,
    val chatbotTitle: String? = null
) : ConfigSnapshot, PasswordConfig {
    // The empty companion object declares nothing, but it gives Config.Companion as a receiver
    // that extension functions can target.
    companion object { }
}
