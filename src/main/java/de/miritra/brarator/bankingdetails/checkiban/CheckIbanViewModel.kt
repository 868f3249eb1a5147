/*
 * Checks an IBAN for the banking-details screen. On creation it loads the optional notice into
 * contractInfo, and each updateIban call replaces check with a fresh Async. Blank or badly formed
 * input fails locally with an IbanException. Otherwise the server check is zipped with the first
 * profile emission, and the holder name joins the non-null first and last names, so a profile with
 * only a last name yields just that name.
 */
package de.miritra.brarator.bankingdetails.checkiban

import api.ProfileRepository
import app.base.isValidIban
import app.config.ConfigRepository
import banking.BankingDetailsRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class CheckIbanViewModel(
    state: CheckIbanState,
    configRepository: ConfigRepository,
    private val profileRepository: ProfileRepository,
    private val bankingDetailsRepository: BankingDetailsRepository
) : BaseMvRxViewModel<CheckIbanState>(state) {

    init {
        configRepository.getOptionalText().execute { copy(contractInfo = it) }
    }

    /**
     * Checks the IBAN locally, then with the server; the profile's name becomes the suggested
     * account holder.
     */
    fun updateIban(iban: String?) {
        val check = when {
            // Blank input reports only IBAN_MANDATORY, never the pattern error as well.
            iban.isNullOrBlank() -> Single.error(IbanException(setOf(IbanError.IBAN_MANDATORY)))
            !iban.isValidIban() -> Single.error(IbanException(setOf(IbanError.IBAN_INVALID_PATTERN)))
            else -> bankingDetailsRepository.checkIban(iban).zipWith(
                profileRepository.observeProfile().firstOrError(),
                BiFunction { information, profile ->
                    CheckedIban(iban, information, listOfNotNull(profile.firstName, profile.lastName).joinToString(" "))
                }
            )
        }
        check.execute { copy(check = it) }
    }

    companion object : MavericksViewModelFactory<CheckIbanViewModel, CheckIbanState> by HiltMavericksViewModelFactory(
        CheckIbanViewModel::class.java
    )
}
