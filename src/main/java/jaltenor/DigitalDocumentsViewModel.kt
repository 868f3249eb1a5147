package jaltenor

import app.config.ConfigRepository
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import di.hiltMavericksViewModelFactory
import api.ProfileRepository

class DigitalDocumentsViewModel(
    state: DigitalDocumentsState,
    private val profileRepository: ProfileRepository,
    configRepository: ConfigRepository
) : MavericksViewModel<DigitalDocumentsState>(state) {

    /**
     * Both loads start when the view model is created; mandatory is never set here, so it stays
     * Uninitialized unless set elsewhere.
     */
    init {
        profileRepository.loadProfile()
            .map { it.digitalDocuments }
            .execute { copy(accepted = it) }
        configRepository.observeText().execute {
            copy(text = it)
        }
    }

    /**
     * Each call starts a new request; its Loading state drives the fragment's spinner.
     */
    fun acceptDocuments() {
        profileRepository.accept().execute {
            copy(accept = it)
        }
    }

    companion object : MavericksViewModelFactory<DigitalDocumentsViewModel, DigitalDocumentsState> by hiltMavericksViewModelFactory()
}
