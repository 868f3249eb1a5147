package app.config

/**
 * The web URLs of the login screen; only the login information URL may be absent.
 */
interface PasswordConfig {
    val loginUrl: String
    val registerUrl: String
    val newPasswordUrl: String
    val loginInformationUrl: String?
}
