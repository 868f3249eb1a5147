package translation

import io.reactivex.Single

/**
 * Loads translations, either all of them or only those of one Feature.
 */
interface TranslationRepository {
    fun getTranslations(feature: Feature?): Single<Translations>
}
