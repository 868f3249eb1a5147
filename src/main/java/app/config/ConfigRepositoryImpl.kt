/*
 * Exposes the app configuration held in the ModelStore as RxJava streams. Almost every accessor
 * starts from the stored Config stream, maps it to a single field or a derived value, and applies
 * distinctUntilChanged so subscribers only hear about real changes. A few accessors work on the
 * raw store stream instead, so they can report a missing config. loadWebUrls can also start a
 * forced sync through the lazily resolved SyncController when nothing is stored yet.
 */
package app.config

import app.attachment.WebComponent
import app.prefs.ModelStore
import app.util.Optional
import app.util.toOptional
import app.util.unwrapObservable
import app.util.value
import de.miritra.brarator.config.Config
import floatingactions.FabConfig
import io.reactivex.Observable
import kotlin.reflect.KProperty1
import dagger.Lazy
import sync.SyncController

class ConfigRepositoryImpl(
        sharedPreferencesRepository: ModelStore,
        private val syncRepository: Lazy<SyncController>
) : ConfigRepository {
    private val sharedPreferences: ModelStore = sharedPreferencesRepository

    /**
     * Shared source for most accessors; the store's stream goes through unwrapObservable so the
     * mappers below receive a Config rather than the store's wrapper.
     */
    private fun loadConfig(): Observable<Config> =
        sharedPreferences.observe(Config::class).unwrapObservable()

    /**
     * distinctUntilChanged compares only the selected value, so saving a config that changes other
     * fields but keeps, say, pinCode at true emits nothing new to observePinCodeEnabled.
     */
    private fun <T> watchProperty(property: KProperty1<Config, T>): Observable<T> =
            loadConfig().map(property::get).distinctUntilChanged()

    /**
     * Nullable fields are wrapped in Optional because RxJava streams cannot carry null; a null
     * chatbotUrl becomes an empty Optional.
     */
    private fun <T : Any> watchOptionalProperty(property: KProperty1<Config, T?>): Observable<Optional<T>> =
            loadConfig().map { property.get(it).toOptional() }.distinctUntilChanged()

    override fun observePinCodeEnabled(): Observable<Boolean> =
            watchProperty(Config::pinCode)

    override fun observeUpdateAddress(): Observable<Boolean> =
            watchProperty(Config::updateAddress)

    override fun observeCustomerCard(): Observable<Boolean> =
            watchProperty(Config::customerCard)

    override fun observeHtml(): Observable<Boolean> =
            watchProperty(Config::newsHtml)

    override fun observeJavascript(): Observable<Boolean> =
            watchProperty(Config::newsJavaScript)

    override fun loadChatbotUrl(): Observable<Optional<String>> =
            watchOptionalProperty(Config::chatbotUrl)

    override fun customTabChecksum(): Observable<Optional<String>> =
            watchOptionalProperty(Config::customTabChecksum)

    override fun getUpdateBankingDetails(): Observable<Boolean> =
            watchProperty(Config::updateBankingDetails)

    override fun termsLabel(): Observable<Optional<String>> =
            watchOptionalProperty(Config::termsLabel)

    override fun observePrivacyPolicyInfoOnly(): Observable<Boolean> =
            watchProperty(Config::privacyPolicyInfoOnly)

    override fun observeClientName(): Observable<Optional<String>> =
            watchOptionalProperty(Config::clientName)

    /**
     * Has no distinctUntilChanged, so every stored config emits a new FabConfig. The appointment
     * and chatbot URLs are reduced to presence flags here.
     */
    override fun observeFabConfig(): Observable<FabConfig> =
            loadConfig().map { config ->
                FabConfig(
                        config.damageReports,
                        config.appointmentManagementUrl != null,
                        config.chatbotUrl != null,
                        config.chatbotIcon,
                        config.chatbotBackgroundColor,
                        config.chatbotTitle
                )
            }

    /**
     * Reads the raw store stream, so a missing config emits an empty Optional instead of nothing.
     */
    override fun pinEnabled(): Observable<Optional<Boolean>> = sharedPreferences.observe(Config::class).map { config ->
        config.value?.pinCode.toOptional()
    }

    /**
     * Also reads the raw store stream, so an absent config is emitted as an empty Optional rather
     * than skipped.
     */
    override fun observeWebUrl(): Observable<Optional<PasswordConfig>> = sharedPreferences.observe(Config::class).map<Optional<PasswordConfig>> { config ->
        config.value.toOptional()
    }

    override fun getOptionalText(): Observable<Optional<String>> = loadConfig().map { config ->
        config.ibanNoticeText.toOptional()
    }.distinctUntilChanged()

    override fun sepaNotice(): Observable<Boolean> =
            watchProperty(Config::sepaNotice)

    override fun sepaMandateRequired(): Observable<Boolean> =
            watchProperty(Config::sepaMandateRequired)

    override fun observeBirthdayRequired(): Observable<Boolean> =
            watchProperty(Config::registrationRequiresBirthday)

    override fun getAlwaysPoll(): Observable<Boolean> =
            watchProperty(Config::alwaysPoll)

    /**
     * The mapping only widens the type to ConfigSnapshot; the Config itself is emitted as is.
     */
    override fun observeConfig(): Observable<ConfigSnapshot> =
            loadConfig().map<ConfigSnapshot> { it }
                    .distinctUntilChanged()

    override fun allContracts(): Observable<Boolean> =
            watchProperty(Config::updateBankingDetailsAllContracts)

    override fun observeDigitalDocument(): Observable<RequirementStatus> =
            loadConfig().map {
                // Order matters, so the mandatory case is checked first. Both flags true gives
                // MANDATORY. digitalDocumentsMandatory true with digitalDocuments false falls
                // through to DISABLED.
                when {
                    it.digitalDocuments && it.digitalDocumentsMandatory -> RequirementStatus.MANDATORY
                    it.digitalDocuments -> RequirementStatus.OPTIONAL
                    else -> RequirementStatus.DISABLED
                }
            }.distinctUntilChanged()

    override fun observeText(): Observable<Optional<String>> =
            watchOptionalProperty(Config::digitalDocumentsText)

    /**
     * A component is included only when its getter returns a non-null value for this config.
     */
    override fun webComponents(): Observable<Set<WebComponent>> =
            loadConfig().map { config ->
                WebComponent.values().filter { component -> component.getter.get(config) != null }.toSet()
            }.distinctUntilChanged()

    // Without a stored config, a forced sync is triggered when loading was requested
    override fun loadWebUrls(loadIfNotAvailable: Boolean): Observable<PasswordConfig> =
            sharedPreferences.observe(Config::class).switchMap {
                // A present config passes straight through. An empty one also passes when loading
                // was not requested, and the filter below then drops it, so nothing is emitted
                // until a config is stored.
                if (it.isPresent || loadIfNotAvailable == false) {
                    Observable.just(it)
                } else {
                    // switchMap discards this sync stream as soon as the store emits again, so a
                    // config stored later replaces it.
                    syncRepository.get().synchronizeForced(false).toObservable<Optional<Config>>()
                }
            }.filter(Optional<Config>::isPresent).map<PasswordConfig> { it.value }.distinctUntilChanged()

    /**
     * Uses the same getter that webComponents tests for null, so a component listed there yields a
     * present Optional here.
     */
    override fun observeUrl(component: WebComponent): Observable<Optional<String>> =
            loadConfig().map { config ->
                component.getter.get(config).toOptional()
            }.distinctUntilChanged()

    override fun isAttachmentsEnabled(): Observable<Boolean> =
            watchProperty(Config::enquiryAttachments)

    override fun attachmentFileExtensions(): Observable<Set<String>> =
            loadConfig().map {
                // A missing file-type map yields an empty set rather than null, so callers can
                // test membership directly.
                it.enquiryAttachmentFileTypes?.keys ?: emptySet<String>()
            }.distinctUntilChanged()

    override fun loadEnquiryAttachmentMimeTypes(): Observable<Set<String>> =
            loadConfig().map {
                // Several keys may share a value, and toSet collapses those duplicates.
                it.enquiryAttachmentFileTypes?.values?.toSet() ?: emptySet<String>()
            }.distinctUntilChanged()

    /**
     * Emits the stored limit as is; no range check is applied here.
     */
    override fun messageMaxLength(): Observable<Int> =
            watchProperty(Config::enquiryMessageMaxLength)

    override fun observeUpdateProfilePhone(): Observable<Boolean> =
        watchProperty(Config::updateProfilePhone)

    override fun observeShowWorkPhone(): Observable<Boolean> =
        watchProperty(Config::profileWorkPhone)

    override fun observeWelcome(): Observable<Boolean> =
        watchProperty(Config::welcome)

    override fun observeMembershipCard(): Observable<Boolean> =
        watchProperty(Config::membershipCard)

    /**
     * As with messageMaxLength, the value is passed through unchanged.
     */
    override fun subjectMaxLength(): Observable<Int> =
        watchProperty(Config::enquirySubjectMaxLength)

    override fun observeEnquirySubject(): Observable<Boolean> =
            watchProperty(Config::enquirySubject)

    override fun observeDetailsEnabled(): Observable<Boolean> =
            watchProperty(Config::enquiryDetails)
}
