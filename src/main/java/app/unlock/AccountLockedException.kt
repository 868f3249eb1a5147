package app.unlock

/**
 * Thrown after the third wrong PIN, once the user has been logged out.
 */
class AccountLockedException : RuntimeException()
