/*
 * Checks a password against the rules of a ConfigSnapshot in two stages. isPasswordValid blocks
 * for the first snapshot and matches the password against a regular expression of lookaheads built
 * by getOrCompilePattern. It then rejects the password if any compare value shares a long enough
 * substring with it, as found by longestCommonSubstring. cachedPattern is the only state, so later
 * snapshots with changed rules do not rebuild the pattern.
 */
package app.config

import java.util.Locale
import java.util.regex.Pattern

class PasswordValidator(private val configRepository: ConfigRepository) {

    private var cachedPattern: Pattern? = null

    /**
     * Each lookahead requires at least count occurrences of the class anywhere in the password;
     * "[0-9]" with 2 appends (?=(.*[0-9]){2,}). A count of zero or less adds nothing.
     */
    private fun appendLookahead(charClass: String, count: Int, builder: StringBuilder) {
        if (count <= 0) return

        builder.append("(?=(.*")
        builder.append(charClass)
        builder.append("){")
        builder.append(count)
        builder.append(",})")
    }

    // The pattern is built once from the first requirements seen and reused afterwards
    private fun getOrCompilePattern(requirements: ConfigSnapshot): Pattern {
        var pattern: Pattern? = this.cachedPattern
        if (pattern == null) {
            val builder = StringBuilder()

            appendLookahead("[0-9]", requirements.passwordMinDigits, builder)
            appendLookahead("\\p{Ll}", requirements.passwordMinLowers, builder)
            appendLookahead("\\p{Lu}", requirements.passwordMinUppers, builder)
            appendLookahead("[^\\p{L}\\d]", requirements.passwordMinSpecials, builder)
            // \P{L} matches any non-letter, so digits and specials both count toward this minimum.
            appendLookahead("\\P{L}", requirements.passwordMinDigitsOrSpecials, builder)

            // With a minimum of 1 digit, a minimum length of 8 and all other counts 0, this gives
            // ^(?=(.*[0-9]){1,})(.{8,}). matches() needs the whole password to fit, so any length
            // from 8 up passes.
            val requirementsString = String.format(
                Locale.US,
                "^%s(%s{%d,})",
                builder.toString(),
                ".",
                requirements.passwordMinLength
            )

            pattern = Pattern.compile(requirementsString)
            cachedPattern = pattern
        }
        return pattern
    }

    /**
     * Tries every pair of start positions and extends while the characters agree, keeping the
     * first longest run in s1. "summer1" and "mummy" share "umm", of length 3.
     */
    private fun longestCommonSubstring(s1: String, s2: String): String {
        var start = 0
        var max = 0

        for (i in s1.indices) {
            for (j in s2.indices) {
                var x = 0

                while (s1[i + x] == s2[j + x]) {
                    x++
                    if (i + x >= s1.length || j + x >= s2.length) {
                        break
                    }
                }

                if (x > max) {
                    max = x
                    start = i
                }
            }
        }

        // If no characters match, max stays 0 and the result is an empty string.
        return s1.substring(start, start + max)
    }

    fun isPasswordValid(password: String, vararg compareValues: String?): Boolean {
        // blockingFirst blocks the calling thread until observeConfig emits.
        val requirements: ConfigSnapshot = this.configRepository
            .observeConfig()
            .blockingFirst()

        if (!getOrCompilePattern(requirements).matcher(password).matches()) {
            return false
        }

        val similarityLimit = requirements.passwordSimilitudeCompare
        // A limit of zero or less skips the comparison, and null compare values are ignored.
        if (similarityLimit > 0) {
            for (value in compareValues) {
                if (value != null) {
                    var processedValue = value

                    // Only the part before the "@" of an e-mail address is compared
                    if (processedValue.contains("@")) {
                        // lastIndexOf cuts at the final "@", so "a@b@c" is compared as "a@b".
                        processedValue = processedValue.substring(0, processedValue.lastIndexOf("@"))
                    }

                    // With a limit of 3, the password "summer1" and the value "mummy" share "umm",
                    // so the password is rejected.
                    if (longestCommonSubstring(password, processedValue).length >= similarityLimit) {
                        return false
                    }
                }
            }
        }

        return true
    }
}
