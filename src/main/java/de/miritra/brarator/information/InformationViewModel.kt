/*
 * Starts loading once, when the view model is built. NEWS reads pastNews and EVENT reads
 * expiredEvents, and execute copies each Async step (loading, success, failure) into
 * informationList.
 */
package de.miritra.brarator.information

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import de.miritra.brarator.information.InformationListItem.InformationType
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import information.InformationSource

class InformationViewModel(
    state: InformationState,
    informationRepository: InformationSource
) : BaseMvRxViewModel<InformationState>(state) {

    /**
     * Creating the view model through the Hilt factory supplies the InformationSource along with
     * the initial state.
     */
    companion object : MavericksViewModelFactory<InformationViewModel, InformationState>
        by hiltMavericksViewModelFactory()

    init {
        when (state.type) {
            InformationType.NEWS  -> informationRepository.pastNews
            InformationType.EVENT -> informationRepository.expiredEvents
        }.execute { copy(informationList = it) }
    }
}
