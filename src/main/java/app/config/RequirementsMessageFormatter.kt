/*
 * Builds the text that describes a ConfigSnapshot's password rules to the user from plural and
 * string resources. Each positive minimum becomes one counted phrase. joinConditionMessages joins
 * the phrases, and the result is combined with the length rule into a short or long pattern. The
 * similarity sentence is appended last, and null is returned when no rule is set.
 */
package app.config

import android.content.Context
import androidx.annotation.PluralsRes
import com.brarator.wohnbauprenzlaufriedrich.R

object RequirementsMessageFormatter {

    private fun getQuantityText(context: Context, @PluralsRes pluralsId: Int, quantity: Int): String {
        // The quantity is passed twice: once to pick the plural form and once as the format
        // argument, so 2 selects the plural wording with 2 filled in.
        return context.resources.getQuantityString(pluralsId, quantity, quantity)
    }

    fun buildRequirementsMessage(context: Context, requirements: ConfigSnapshot): String? {
        val conditionMessages = mutableListOf<String>()

        requirements.let {
            if (it.passwordMinLowers > 0) {
                conditionMessages.add(getQuantityText(context, R.plurals.numberOfLowers, it.passwordMinLowers))
            }
            if (it.passwordMinUppers > 0) {
                conditionMessages.add(getQuantityText(context, R.plurals.numberOfUppers, it.passwordMinUppers))
            }
            if (it.passwordMinDigits > 0) {
                conditionMessages.add(getQuantityText(context, R.plurals.numberOfDigits, it.passwordMinDigits))
            }
            if (it.passwordMinSpecials > 0) {
                conditionMessages.add(getQuantityText(context, R.plurals.numberOfSpecials, it.passwordMinSpecials))
            }
            if (it.passwordMinDigitsOrSpecials > 0) {
                conditionMessages.add(getQuantityText(context, R.plurals.numberOfDigitsOrSpecials, it.passwordMinDigitsOrSpecials))
            }
        }

        val minCharacterCount = requirements.passwordMinLength
        val similarityLimit = requirements.passwordSimilitudeCompare

        // Null is returned only when there are no phrases and both the length and the similarity
        // limit are exactly 0.
        if (conditionMessages.isEmpty() && minCharacterCount == 0 && similarityLimit == 0) {
            return null
        }

        val joinedConditions = conditionMessages.joinConditionMessages(context)

        // Only a length gives the short pattern with the character count, only phrases give the
        // short pattern with the joined phrases, and both give the long pattern. When only the
        // similarity rule is set, the text starts empty.
        var result: String = if (joinedConditions.isEmpty() && minCharacterCount > 0) {
            context.getString(
                R.string.password_requirement_short_pattern,
                getQuantityText(context, R.plurals.numberOfCharacters, minCharacterCount)
            )
        } else if (joinedConditions.isNotEmpty() && minCharacterCount == 0) {
            context.getString(
                R.string.password_requirement_short_pattern,
                joinedConditions
            )
        } else if (conditionMessages.isNotEmpty() && minCharacterCount > 0) {
            context.getString(
                R.string.password_requirement_long_pattern,
                getQuantityText(context, R.plurals.numberOfCharacters, minCharacterCount),
                joinedConditions
            )
        } else {
            ""
        }

        // The similarity sentence is placed after a space only if earlier text exists, and its
        // format receives the limit number.
        if (requirements.passwordSimilitudeCompare > 0) {
            if (result.isNotEmpty()) {
                result += " "
            }
            val similarityLimitRequirementMessage = context.getString(R.string.password_requirement_similitude_compare)
            result += String.format(similarityLimitRequirementMessage, requirements.passwordSimilitudeCompare)
        }

        return result
    }

    // Joins the messages with the separator, using the last separator before the final message
    private fun List<String>.joinConditionMessages(context: Context): String {
        if (this.isEmpty()) {
            return ""
        }

        val builder = StringBuilder(this[0])
        var i = 1

        while (i < this.size) {
            val index = i + 1
            // A separator goes before this[i]. If more items follow it, the plain separator is
            // used; before the final item, the last separator is used. So [a, b, c] becomes a,
            // separator, b, last separator, c, and a single item is returned as it is.
            val separatorRes = if (index < this.size) {
                R.string.password_requirement_separator
            } else {
                R.string.password_requirement_last_separator
            }
            builder.append(context.getString(separatorRes))
            builder.append(this[i])
            i = index
        }

        return builder.toString()
    }
}
