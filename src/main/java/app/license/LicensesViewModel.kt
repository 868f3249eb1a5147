package app.license

import app.di.ClassReference
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory

class LicensesViewModel(
    state: LicensesState,
    licenseRepository: LicenseRepository,
) : BaseMvRxViewModel<LicensesState>(state) {

    init {
        // Loads once per view model instance. execute emits Loading, then Success or Fail, each
        // passed through the reducer.
        licenseRepository.getLicenses().execute(ApplyLicensesReducer)
    }

    companion object : MavericksViewModelFactory<LicensesViewModel, LicensesState> by ClassReference<LicensesViewModel, LicensesState>(LicensesViewModel::class.java)
}
