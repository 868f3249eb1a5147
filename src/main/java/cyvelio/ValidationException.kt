/*
 * Carries every validation issue found by one submit.
 */
package cyvelio

class ValidationException(val issues: Set<ValidationIssue>) : RuntimeException()
