/*
 * Lists each validation problem the password change form can report for its fields.
 */
package passwordchange

enum class PasswordIssue {
    OLD_PASSWORD_MANDATORY,
    OLD_PASSWORD_DOES_NOT_MATCH,
    NEW_PASSWORD_MANDATORY,
    NEW_PASSWORD_INVALID,
    CONFIRM_PASSWORD_MANDATORY,
    CONFIRM_PASSWORD_DOES_NOT_MATCH
}
