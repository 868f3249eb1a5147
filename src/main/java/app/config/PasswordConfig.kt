package app.config

/**
 * All four texts are non-null strings, so absent text has to be given as a string.
 */
interface PasswordConfig {
    val title: String
    val subtitle: String
    val helpText: String
    val footerText: String
}
