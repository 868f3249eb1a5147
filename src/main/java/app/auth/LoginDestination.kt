/*
 * Targets passed to LoginViewModel.chooseDestination, which pairs each with loaded web URLs.
 */
package app.auth

enum class LoginDestination {
    REGISTER,
    NEW_PASSWORD,
    LOGIN_INFORMATION,
}
