/*
 * Carries a LoginIssue so the view model can publish it inside Fail.
 */
package app.auth

class LoginIssueException(val issue : LoginIssue) : RuntimeException()
