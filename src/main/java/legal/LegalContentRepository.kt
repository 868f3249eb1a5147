/*
 * Serves legal texts from the StaticContent model held in ModelStore as RxJava streams. Each
 * public method maps every StaticContent that loadStaticContent emits, so all of them share that
 * one source.
 */
package legal

import app.prefs.ModelStore
import app.util.unwrapObservable
import de.miritra.brarator.staticcontent.StaticContent
import io.reactivex.Maybe
import io.reactivex.Observable

class LegalContentRepository(private val sharedPreferencesRepository: ModelStore) : StaticContentRepository {
    override fun getTerms(): Observable<String> =
        loadStaticContent().flatMapMaybe { staticContent ->
            Maybe.fromCallable {
                // Maybe.fromCallable completes empty when this returns null, so missing terms skip
                // the emission instead of failing the stream with a null.
                staticContent.termsOrNull
            }
        }

    override fun getDisclaimer(): Observable<String> =
        loadStaticContent().flatMapMaybe { staticContent ->
            Maybe.fromCallable {
                staticContent.disclaimer
            }
        }

    override fun getPrivacyPolicy(): Observable<String> =
        loadStaticContent().map { it.privacyPolicy }

    override fun hasDisclaimer(): Observable<Boolean> =
        loadStaticContent().map { it.disclaimer != null }

    /**
     * Unlike hasDisclaimer, a blank terms string also counts as absent here.
     */
    override fun hasTerms(): Observable<Boolean> =
        loadStaticContent().map { !it.terms.isNullOrBlank() }

    override fun getLegalNotice(): Observable<String> =
        loadStaticContent().map { it.legalNotice }

    private fun loadStaticContent(): Observable<StaticContent> =
        sharedPreferencesRepository.observe(StaticContent::class).unwrapObservable()
}
