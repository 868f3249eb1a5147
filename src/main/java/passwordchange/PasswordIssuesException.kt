/*
 * Carries the set of validation issues as the error of a failed update.
 */
package passwordchange

class PasswordIssuesException(val issues: Set<PasswordIssue>) : RuntimeException()
