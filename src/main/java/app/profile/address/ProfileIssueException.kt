/*
 * Carries every missing field so the fragment can flag them together.
 */
package app.profile.address

class ProfileIssueException(val issues: Set<ProfileIssue>) : RuntimeException()
