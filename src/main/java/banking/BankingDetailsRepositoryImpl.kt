/*
 * Implements the repository over BankingDetailsApi, subscribing every request on the IO scheduler.
 * IBAN checks turn a 400 reply into HttpErrorWrapper. Saving picks an endpoint by contract id,
 * maps 400 and 409 failures, then runs a sync through the lazily obtained SyncController.
 */
package banking

import de.miritra.brarator.bankingdetails.BankingDetailsStatus
import de.miritra.brarator.bankingdetails.CyveLio
import de.miritra.brarator.bankingdetails.IbanInformation
import io.reactivex.schedulers.Schedulers
import app.sync3.SyncController
import app.network.ConflictException
import app.network.HttpErrorWrapper
import retrofit2.HttpException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import dagger.Lazy
import java.util.UUID

class BankingDetailsRepositoryImpl constructor(
    private val restService: BankingDetailsApi,
    private val syncRepository: Lazy<SyncController>
) : BankingDetailsRepository {


    override fun checkIban(iban: String): Single<IbanInformation> {
        return restService
            .checkIban(iban)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { mapIbanError(it) }
    }

    override fun cyveLio(
        contractId: UUID?,
        iban: String,
        accountHolder: String,
        date: String?,
        sepaAgreementChecked: Boolean
    ): Completable {
        val cyveLio = CyveLio(
            accountHolder,
            iban,
            date,
            !sepaAgreementChecked
        )

        // A null contractId selects the general endpoint; any other value selects the
        // contract-specific path.
        val result: Completable = if (contractId != null) {
            restService.updateContractBankDetails(contractId, cyveLio)
        } else {
            restService.updateBankDetails(cyveLio)
        }

        // sync(false) is called while this method runs, but andThen subscribes to it only after
        // the PUT completes; sync errors bypass mapChangeError, and ignoreElements drops its
        // items.
        return result
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { mapChangeError(it) }
            .andThen(syncRepository.get().sync(false).ignoreElements())
    }

    private fun mapIbanError(throwable: Throwable): Single<IbanInformation> =
        Single.error(
            when {
                throwable is HttpException && throwable.code() == 400 -> HttpErrorWrapper(throwable)
                else -> throwable
            }
        )

    // Replaces the error with the first 400/409 HTTP error found, otherwise passes it on unchanged
    private fun mapChangeError(throwable: Throwable) = (if (throwable is CompositeException) {
        throwable.exceptions
    } else {
        listOf(throwable)
    }).mapNotNull {
        when {
            it is HttpException && it.code() == 400 -> HttpErrorWrapper(it)
            it is HttpException && it.code() == 409 -> ConflictException(it)
            else -> null
        }
    }.takeUnless { it.isEmpty() }?.let {
        Completable.error(it.first())
    } ?: Completable.error(throwable)

    override fun getStatus(): Single<BankingDetailsStatus> {
        return restService.getStatus()
            .subscribeOn(Schedulers.io())
    }
}
