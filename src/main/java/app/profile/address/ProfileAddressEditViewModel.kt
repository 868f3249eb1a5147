/*
 * Loads the profile address into state when created, and checks and submits edited addresses. Both
 * results are stored as Async values that the fragment observes.
 */
package app.profile.address

import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import app.util.ProfileStreet
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.Single
import api.ProfileRepository

class ProfileAddressEditViewModel(
    initialState: ProfileAddressEditState,
    private val profileRepository: ProfileRepository
) : BaseMvRxViewModel<ProfileAddressEditState>(initialState) {

    companion object : MavericksViewModelFactory<ProfileAddressEditViewModel, ProfileAddressEditState> by hiltMavericksViewModelFactory()

    init {
        /**
         * Each profile emission becomes an address. execute publishes Loading, Success or Fail
         * into address.
         */
        profileRepository.observeProfile().map { ProfileAddress(ProfileStreet(it).street, it.postalCode, it.city) }.execute {
            copy(address = it)
        }
    }

    fun submitAddress(street: String?, postalCode: String?, city: String?) {
        val issues = mutableSetOf<ProfileIssue>()
        // For example, a blank street and a null city give STREET_MISSING and CITY_MISSING, and
        // the repository is not called.
        if (street.isNullOrBlank()) issues += ProfileIssue.STREET_MISSING
        if (postalCode.isNullOrBlank()) issues += ProfileIssue.POSTAL_CODE_MISSING
        if (city.isNullOrBlank()) issues += ProfileIssue.CITY_MISSING

        // The non-null assertions hold because an empty issue set means all three values passed
        // the blank check. When the update completes, the submitted address is emitted for the
        // confirmation screen.
        val responseStateFlow: Single<ProfileAddress> =
            if (issues.isEmpty()) profileRepository.updateAddress(street!!, postalCode!!, city!!).toSingleDefault(ProfileAddress(street, postalCode, city))
            else Single.error(ProfileIssueException(issues))
        // execute first sets update to Loading, which shows the progress view.
        responseStateFlow.execute { copy(update = it) }
    }

}
