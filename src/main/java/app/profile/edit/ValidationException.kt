/*
 * Carries the full set of profile problems found during one save attempt.
 */
package app.profile.edit

class ValidationException(val issues: Set<ValidationIssue>) : RuntimeException()
