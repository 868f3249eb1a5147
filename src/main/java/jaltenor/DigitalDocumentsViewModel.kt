/*
 * Fills DigitalDocumentsState from the profile and config repositories as soon as the view model
 * is built, and sends the acceptance on request. Each execute writes the stream's loading, success
 * or failure into its own Async field, which the fragment renders.
 */
package jaltenor

import app.config.ConfigRepository
import app.config.RequirementStatus
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import api.ProfileRepository

class DigitalDocumentsViewModel(
    state: DigitalDocumentsState,
    private val profileRepository: ProfileRepository,
    configRepository: ConfigRepository
) : BaseMvRxViewModel<DigitalDocumentsState>(state) {

    /**
     * All loads start when the view model is created.
     */
    init {
        profileRepository.observeProfile()
            .map { it.digitalDocuments }
            .execute { copy(accepted = it) }
        configRepository.observeText().execute {
            copy(text = it)
        }
        // Any status other than RequirementStatus.MANDATORY yields false.
        configRepository.observeDigitalDocument()
            .map { it == RequirementStatus.MANDATORY }
            .execute { copy(mandatory = it) }
    }

    /**
     * The accept field goes through Loading to Success or Fail, which drives the fragment's
     * progress view and its finish or error.
     */
    fun acceptDocuments() {
        profileRepository.accept().execute {
            copy(accept = it)
        }
    }

    companion object : MavericksViewModelFactory<DigitalDocumentsViewModel, DigitalDocumentsState> by hiltMavericksViewModelFactory()
}
