/*
 * Declares the app's settings as RxJava Observable streams that callers subscribe to or block on;
 * PasswordValidator, for example, calls observeConfig().blockingFirst(). Switches are Boolean
 * streams, length limits are Int streams, and extensions, MIME types and web components come as
 * Set streams. observeDigitalDocument reports a three-state RequirementStatus. The password rules
 * come from the ConfigSnapshot of observeConfig, and the login screen URLs come from
 * PasswordConfig.
 */
package app.config

import app.attachment.WebComponent
import floatingactions.FabConfig
import app.util.Optional
import io.reactivex.Observable

/**
 * Each setting is exposed as an Observable; text that may be absent is wrapped in Optional instead of
 * being nullable.
 */
interface ConfigRepository {
    fun observePinCodeEnabled(): Observable<Boolean>
    fun observeUpdateAddress(): Observable<Boolean>
    fun observeCustomerCard(): Observable<Boolean>
    fun observeHtml(): Observable<Boolean>
    fun observeJavascript(): Observable<Boolean>
    fun loadChatbotUrl(): Observable<Optional<String>>
    fun customTabChecksum(): Observable<Optional<String>>
    fun getUpdateBankingDetails(): Observable<Boolean>
    fun termsLabel(): Observable<Optional<String>>
    fun observePrivacyPolicyInfoOnly(): Observable<Boolean>
    fun observeClientName(): Observable<Optional<String>>
    fun observeFabConfig(): Observable<FabConfig>
    fun pinEnabled(): Observable<Optional<Boolean>>
    /**
     * Wraps PasswordConfig in Optional, unlike loadWebUrls, which emits a PasswordConfig directly.
     */
    fun observeWebUrl(): Observable<Optional<PasswordConfig>>
    fun getOptionalText(): Observable<Optional<String>>
    fun sepaNotice(): Observable<Boolean>
    fun sepaMandateRequired(): Observable<Boolean>
    fun observeBirthdayRequired(): Observable<Boolean>
    fun getAlwaysPoll(): Observable<Boolean>
    /**
     * Its snapshot supplies every minimum and the similarity limit read by PasswordValidator and
     * RequirementsMessageFormatter.
     */
    fun observeConfig(): Observable<ConfigSnapshot>
    fun allContracts(): Observable<Boolean>
    fun observeDigitalDocument(): Observable<RequirementStatus>
    fun observeText(): Observable<Optional<String>>
    fun webComponents(): Observable<Set<WebComponent>>
    fun loadWebUrls(loadIfNotAvailable: Boolean): Observable<PasswordConfig>
    /**
     * The URL is looked up for one WebComponent and may be absent.
     */
    fun observeUrl(component: WebComponent): Observable<Optional<String>>
    fun isAttachmentsEnabled(): Observable<Boolean>
    fun attachmentFileExtensions(): Observable<Set<String>>
    fun loadEnquiryAttachmentMimeTypes(): Observable<Set<String>>
    fun messageMaxLength(): Observable<Int>
    fun observeUpdateProfilePhone(): Observable<Boolean>
    fun observeShowWorkPhone(): Observable<Boolean>
    fun observeWelcome(): Observable<Boolean>
    fun observeMembershipCard(): Observable<Boolean>
    fun subjectMaxLength(): Observable<Int>
    fun observeEnquirySubject(): Observable<Boolean>
    fun observeDetailsEnabled(): Observable<Boolean>
}
