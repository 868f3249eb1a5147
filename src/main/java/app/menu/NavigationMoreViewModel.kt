/*
 * Loads the inputs that NavigationMoreAdapter needs into NavigationMoreState and runs two
 * on-demand actions. Five streams start in init when the view model is built, and each execute
 * writes that stream's Loading, Success or Fail state into its own field.
 */
package app.menu

import app.auth.LoginRepository
import app.config.ConfigRepository
import app.contract.dao.ContractRepository
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.util.toOptional
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.Lazy
import legal.StaticContentRepository

class NavigationMoreViewModel(
    state: NavigationMoreState,
    private val contractRepository: ContractRepository,
    configRepository: ConfigRepository,
    staticContentRepository: StaticContentRepository,
    private val loginRepository: Lazy<LoginRepository>
) : BaseMvRxViewModel<NavigationMoreState>(state) {

    init {
        contractRepository
            .countSavingsAgreements()
            .map { it > 0 }
            .execute { copy(savings = it) }

        configRepository
            .webComponents()
            .execute { copy(webComponents = it) }

        staticContentRepository
            .hasTerms()
            .execute { copy(terms = it) }

        configRepository
            .termsLabel()
            .execute { copy(termsLabel = it) }

        staticContentRepository
            .hasDisclaimer()
            .execute { copy(disclaimer = it) }
    }

    fun refreshLogin() {
        // Cancels a running sync and logs out; logout state follows that call's result.
        loginRepository.get().logout(true)
            .execute { copy(logout = it) }
    }

    /**
     * Uses only the first emission of allContracts. Exactly one contract yields its id, while zero
     * or several yield an empty Optional; for example, two contracts give empty. If the stream
     * completes without emitting, firstOrError fails and openContacts becomes Fail.
     */
    fun loadOpenContact() {
        contractRepository
            .allContracts()
            .firstOrError()
            .map { contracts ->
                (if (contracts.size == 1) contracts.single().id else null).toOptional()
            }
            .execute { copy(openContacts = it) }
    }

    /**
     * Mavericks obtains instances through HiltMavericksViewModelFactory instead of calling this
     * constructor directly.
     */
    companion object : MavericksViewModelFactory<NavigationMoreViewModel, NavigationMoreState>
    by HiltMavericksViewModelFactory<NavigationMoreViewModel, NavigationMoreState>(NavigationMoreViewModel::class.java)
}
