/*
 * Reads translation rows on the io scheduler and turns them into a Translations lookup keyed by
 * id.
 */
package translation

import de.miritra.brarator.translation.Translation
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class TranslationRepositoryImpl(private val dao: TranslationDao) : TranslationRepository {

    override fun getTranslations(feature: Feature?): Single<Translations> {
        // A null feature loads everything; DEREGISTRATION gives the pattern "deregistration%".
        val dbResult = if (feature == null) dao.findAll() else dao.findByPattern("${feature.prefix}%")
        return dbResult.subscribeOn(Schedulers.io())
                .map(TranslationsMapper::toTranslations)
    }

    private object TranslationsMapper {
        /**
         * If an id appears twice, associateBy keeps the later row's value.
         */
        fun toTranslations(translations: List<Translation>): Translations = translations
                .associateBy({ it.id }, { it.value })
                .let(::Translations)
    }
}
