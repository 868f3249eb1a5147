/*
 * Serves stored savings from the model store and builds the tax exemption order download from
 * them. The document pairs a fixed label and path with the mime type and file extension of the
 * current savings.
 */
package savings

import app.prefs.ModelStore
import app.util.Optional
import app.util.unwrapObservable
import de.miritra.brarator.savings.Savings
import io.reactivex.Observable
import io.reactivex.Single

class SavingsRepositoryImpl(
    private val modelStore: ModelStore
) : SavingsRepository {

    override fun observeSavings(): Observable<Savings> = getSavings().unwrapObservable()

    override fun getSavings(): Observable<Optional<Savings>> = modelStore.observe(Savings::class)

    /**
     * firstOrError takes one savings value; if the stream completes before emitting, the Single
     * fails with NoSuchElementException.
     */
    override fun loadDocuments(): Single<TaxExemptionDocument> =
        observeSavings().firstOrError().map { savings ->
            TaxExemptionDocument(
                DOCUMENT_LABEL,
                DOCUMENT_PATH,
                savings.taxExemptionOrderDocumentMimeType,
                savings.taxExemptionOrderDocumentFileExtension
            )
        }

    private companion object {
        const val DOCUMENT_LABEL = "Freistellungsauftrag"
        const val DOCUMENT_PATH = "/savings/tax-exemption-order/file"
    }
}
