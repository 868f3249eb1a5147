package app.config

/**
 * Counts of 0 or less add no rule, either in the validator or in the message.
 */
interface ConfigSnapshot {
    val passwordMinUppers: Int
    // Length of a substring shared with a compared value that makes a password invalid; 0 disables the check
    val passwordSimilitudeCompare: Int
    val passwordMinSpecials: Int
    val passwordMinDigitsOrSpecials: Int
    val passwordMinLowers: Int
    val passwordMinLength: Int
    val passwordMinDigits: Int
}
