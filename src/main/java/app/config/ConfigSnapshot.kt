package app.config

/**
 * Counts of 0 or less add no rule, either in the validator or in the message.
 */
interface ConfigSnapshot {
    val uppercaseCount: Int
    // Length of a substring shared with a compared value that makes a password invalid; 0 disables the check
    val similarityLimit: Int
    val specialCount: Int
    val digitOrSpecialCount: Int
    val lowercaseCount: Int
    val minCharacterCount: Int
    val digitCount: Int
}
