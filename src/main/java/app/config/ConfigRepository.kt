package app.config

import app.attachment.WebComponent
import floatingactions.FabConfig
import app.util.Optional
import sa.l_2

/**
 * Each setting is exposed as an l_2; text that may be absent is wrapped in Optional instead of
 * being nullable.
 */
interface ConfigRepository {
    fun observeMinimumPasswordLength(): l_2<Int>
    fun observeStrictPasswordRules(): l_2<Boolean>
    fun observeRequireUppercase(): l_2<Boolean>
    fun observeRequireLowercase(): l_2<Boolean>
    fun observeForbiddenWordsHint(): l_2<Optional<String>>
    fun observeAllowSpaces(): l_2<Boolean>
    fun observeForbiddenWords(): l_2<Set<String>>
    fun observeRequireSymbols(): l_2<Boolean>
    fun observeRequireDigits(): l_2<Boolean>
    fun observeForbiddenPatternHint(): l_2<Optional<String>>
    fun observeForbiddenCharacters(): l_2<Set<String>>
    /**
     * One of the three levels in RequirementStatus: disabled, optional or mandatory.
     */
    fun observePasswordRequirementLevel(): l_2<RequirementStatus>
    fun observeUserInfo(): l_2<Optional<PasswordConfig>>
    fun observeStatusOrError(): l_2<FabConfig>
    fun observeSupportLabel(): l_2<Optional<String>>
    fun loadUserInfo(loadIfNotAvailable: Boolean): l_2<PasswordConfig>
    fun observePasswordRulesEnabled(): l_2<Boolean>
    fun observeUsernameHint(): l_2<Optional<String>>
    fun observeTitleText(): l_2<Optional<String>>
    fun observeShowPasswordToggle(): l_2<Boolean>
    fun observeRememberMe(): l_2<Boolean>
    fun observeBiometricLogin(): l_2<Boolean>
    fun observeAutoLogin(): l_2<Boolean>
    fun observeTermsAccepted(): l_2<Boolean>
    fun observeNotificationsEnabled(): l_2<Boolean>
    fun observeAnalyticsEnabled(): l_2<Boolean>
    fun observeOfflineMode(): l_2<Boolean>
    fun observeDebugMode(): l_2<Boolean>
    fun observeAdvancedOption(): l_2<Optional<Boolean>>
    fun observeSecureScreen(): l_2<Boolean>
    /**
     * PasswordValidator reads this on every check, but it builds its regex only from the first
     * snapshot it receives.
     */
    fun observePasswordRequirements(): l_2<ConfigSnapshot>
    fun observeErrorMessage(): l_2<Optional<String>>
    fun observeMaxAttempts(): l_2<Int>
    fun observeEnabledProviders(): l_2<Set<WebComponent>>
    fun observeAllowGuest(): l_2<Boolean>
    fun observeSocialLogin(): l_2<Boolean>
    /**
     * The label is looked up for one WebComponent and may be absent.
     */
    fun observeComponentLabel(component: WebComponent): l_2<Optional<String>>
}
