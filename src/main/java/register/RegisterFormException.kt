package register

/**
 * Carries every issue of the registration form, so the form can mark all of them at once.
 */
class RegisterFormException(val issues: Set<RegisterError>) : RuntimeException()
