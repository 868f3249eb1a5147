package de.miritra.brarator.staticcontent

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StaticContent(
    val legalNotice: String,
    val terms: String?,
    val privacyPolicy: String,
    val disclaimer: String?,
    val termsTimestamp: Long,
) {
    /**
     * Empty companion lets extension functions be declared on StaticContent.
     */
    companion object {}

    //region Types

    enum class ContentType {
        LEGAL_NOTICE,
        TERMS,
        PRIVACY_POLICY,
        DISCLAIMER,
    }

    //endregion

    /**
     * A null or empty [terms] value is returned as null.
     */
    val termsOrNull get() = terms.takeIf { !it.isNullOrEmpty() }
}
