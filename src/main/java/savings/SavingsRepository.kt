package savings

import app.util.Optional
import de.miritra.brarator.savings.Savings
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The member's savings, as the last sync stored them.
 */
interface SavingsRepository {

    /**
     * Emits only once savings were synced.
     */
    fun observeSavings(): Observable<Savings>

    /**
     * Wraps the value in Optional, so an absent value also reaches subscribers.
     */
    fun getSavings(): Observable<Optional<Savings>>

    /**
     * The tax exemption order form of the current savings; fails when there is none.
     */
    fun loadDocuments(): Single<TaxExemptionDocument>
}
