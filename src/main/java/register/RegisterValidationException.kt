/*
 * Carries the set of local input issues that blocked validation.
 */
package register

class RegisterValidationException(val issues: Set<ValidationIssue>) : RuntimeException()
