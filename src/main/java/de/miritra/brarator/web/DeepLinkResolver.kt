/*
 * Decides how a URL opened in the app should be handled. A logged-in user always gets External.
 * Otherwise the resolver takes the first configured web URLs and compares the URL, without its
 * query, against the known pages. If none match, it tests the URL against the validation and
 * password-reset link patterns.
 */
package de.miritra.brarator.web

import app.auth.LoginRepository
import app.config.ConfigRepository
import app.config.PasswordConfig
import io.reactivex.Single
import app.util.Optional
import app.util.value

class DeepLinkResolver(
    private val loginRepository: LoginRepository,
    private val configRepository: ConfigRepository,
) {
    fun resolve(url: String): Single<WebUrlTarget> {
        // Only the current login state matters. If the stream completes without a value,
        // firstOrError fails the Single.
        return loginRepository.isLoggedIn
            .firstOrError()
            .flatMap { loggedIn ->
                if (!loggedIn) {
                    configRepository.observeWebUrl()
                        .firstOrError()
                        .map { webUrlOptional: Optional<PasswordConfig> ->
                            val website = webUrlOptional.value
                            // Known URLs are compared without their query string
                            val path = queryPattern.find(url)?.groupValues?.get(1) ?: url
                            // The branches are tested in order, so the first equal page wins. When
                            // no config is present, every comparison is with null and fails, so
                            // the regex branches decide.
                            when {
                                path == website?.loginInformationUrl -> WebUrlTarget.Ignored
                                path == website?.registerUrl -> WebUrlTarget.Passthrough
                                path == website?.loginUrl -> WebUrlTarget.Internal(url)
                                path == website?.newPasswordUrl -> WebUrlTarget.Internal(url)
                                else -> {
                                    val validationMatch = validationActPattern.find(url)
                                    if (validationMatch != null && website != null) {
                                        val actId = validationMatch.groupValues[1]
                                        // For example, a validation link ending in /k/ab12 becomes
                                        // the register URL followed by ?key=ab12.
                                        WebUrlTarget.Internal("${website.registerUrl}?key=$actId")
                                    } else if (passwordResetPattern.matches(url)) {
                                        // The reset pattern accepts no query, so the URL gains
                                        // exactly one ? here.
                                        WebUrlTarget.Internal("$url?reloaded=1")
                                    } else {
                                        WebUrlTarget.External(url)
                                    }
                                }
                            }
                        }
                } else {
                    Single.just(WebUrlTarget.External(url))
                }
            }
    }

    companion object {
        /**
         * The greedy first group splits at the last question mark: a?b?c gives the path a?b.
         */
        private val queryPattern = """^(.+)\?(.*)$""".toRegex()
        private val validationActPattern = """^https://.+/jaguar/locataire/validation-act-main/k/([a-f\d]+)$""".toRegex()
        private val passwordResetPattern = """^https://.+/jaguar/accueil/recup-mdp-act-main/demandeModifMDP/([a-f\d]+)$""".toRegex()
    }
}
