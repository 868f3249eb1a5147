/*
 * Blank-input problems LoginViewModel.login reports; a blank username is reported ahead of a blank
 * password.
 */
package app.auth

enum class LoginIssue {
    USERNAME_MANDATORY,
    PASSWORD_MANDATORY,
}
