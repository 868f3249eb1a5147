/*
 * Lists profile save problems: FORMAT_INVALID entries come from local checks, and the bare INVALID
 * ones from server rejections.
 */
package app.profile.edit

enum class ValidationIssue {
    EMAIL_MISSING,
    EMAIL_INVALID,
    PHONE_HOME_FORMAT_INVALID,
    PHONE_HOME_INVALID,
    PHONE_MOBILE_FORMAT_INVALID,
    PHONE_MOBILE_INVALID,
    PHONE_WORK_FORMAT_INVALID,
    PHONE_WORK_INVALID,
}
