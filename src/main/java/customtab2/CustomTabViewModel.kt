/*
 * Starts loading in init and copies each emission of CustomTabSource.loadFile into
 * CustomTabState.customTab through execute; the companion factory lets Hilt supply the source when
 * Mavericks creates the view model.
 */
package customtab2

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory

class CustomTabViewModel(state: CustomTabState, customTabRepository: CustomTabSource) :
    BaseMvRxViewModel<CustomTabState>(state) {

    init {
        customTabRepository.loadFile().execute { copy(customTab = it) }
    }

    companion object : MavericksViewModelFactory<CustomTabViewModel, CustomTabState>
    by hiltMavericksViewModelFactory()

}
