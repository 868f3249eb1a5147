/*
 * Names one empty mandatory field, reported by submitAddress.
 */
package app.profile.address

enum class ProfileIssue {
    STREET_MISSING, POSTAL_CODE_MISSING, CITY_MISSING
}
