package app.menu

import app.auth.LoginRepository
import app.config.ConfigRepository
import app.content.StaticContentRepository
import app.contract.dao.ContractRepository
import app.di.InjectingViewModelFactory
import app.util.toOptional
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import javax.inject.Provider

class NavigationMoreViewModel(
    state: NavigationMoreState,
    private val contractRepository: ContractRepository,
    configRepository: ConfigRepository,
    staticContentRepository: StaticContentRepository,
    private val loginRepository: Provider<LoginRepository>
) : BaseMvRxViewModel<NavigationMoreState>(state) {

    /**
     * Each source runs on its own, so state fields can arrive in any order.
     */
    init {
        contractRepository
            .contractCount()
            .map { it > 0 }
            .execute { copy(savings = it) }

        configRepository
            .webComponents()
            .execute { copy(webComponents = it) }

        staticContentRepository
            .terms()
            .execute { copy(terms = it) }

        configRepository
            .termsLabel()
            .execute { copy(termsLabel = it) }

        staticContentRepository
            .disclaimer()
            .execute { copy(disclaimer = it) }
    }

    fun refreshLogin() {
        // Pauses sync first; logout state follows that call's result.
        loginRepository.get().setSyncPaused(true)
            .execute { copy(logout = it) }
    }

    /**
     * Only the first emission is used; a contract id is set when exactly one contract exists,
     * otherwise empty.
     */
    fun loadOpenContact() {
        contractRepository
            .loadContracts()
            .firstOrError()
            .map { contracts ->
                (if (contracts.size == 1) contracts.single().contractId() else null).toOptional()
            }
            .execute { copy(openContacts = it) }
    }

    companion object : MavericksViewModelFactory<NavigationMoreViewModel, NavigationMoreState>
    by InjectingViewModelFactory<NavigationMoreViewModel, NavigationMoreState>(NavigationMoreViewModel::class.java)
}
