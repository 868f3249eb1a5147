/*
 * Local problems that stop a validate request before the repository.
 */
package register

enum class ValidationIssue {
    EMAIL_MISSING,
    EMAIL_INVALID,
    VALIDATE_CODE_MISSING,
}
