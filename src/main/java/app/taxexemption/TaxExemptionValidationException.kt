/*
 * Failed validation result: every issue found, plus the savings and single value used.
 */
package app.taxexemption

import de.miritra.brarator.savings.Savings

class TaxExemptionValidationException(
    val issues: Set<TaxExemptionIssue>,
    val savings: Savings,
    val single: Boolean,
) : RuntimeException()
