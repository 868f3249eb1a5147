/*
 * Declares the banking-details operations callers use: checking an IBAN, saving account details
 * with or without a contract id, and reading the status, each as an Rx type.
 */
package banking

import de.miritra.brarator.bankingdetails.BankingDetailsStatus
import de.miritra.brarator.bankingdetails.IbanInformation
import io.reactivex.Completable
import io.reactivex.Single
import java.util.UUID

interface BankingDetailsRepository {
    fun checkIban(iban: String): Single<IbanInformation>
    fun cyveLio(
        contractId: UUID?,
        iban: String,
        accountHolder: String,
        date: String?,
        sepaAgreementChecked: Boolean
    ): Completable

    fun getStatus(): Single<BankingDetailsStatus>

}
