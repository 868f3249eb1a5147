/*
 * View model that starts loading licenses when it is created and feeds each async stage into state
 * through ApplyLicensesReducer.
 */
package app.license

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class LicensesViewModel(
    state: LicensesState,
    licenseRepository: LicenseRepository,
) : BaseMvRxViewModel<LicensesState>(state) {

    init {
        // execute emits Loading first, then Success or Fail.
        licenseRepository.getLicenses().execute(ApplyLicensesReducer)
    }

    /**
     * Lets Mavericks create this view model through Hilt.
     */
    companion object : MavericksViewModelFactory<LicensesViewModel, LicensesState> by HiltMavericksViewModelFactory(LicensesViewModel::class.java)
}
