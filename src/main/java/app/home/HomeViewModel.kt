package app.home

import api.ProfileRepository
import app.auth.LoginRepository
import app.config.ConfigRepository
import app.contract.dao.ContractRepository
import app.enquiry.EnquiryRepository2
import app.push.PushRepository
import app.util.PermissionChecker
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.Lazy
import document.DocumentRepository
import home.HomeState
import information.InformationSource
import legal.StaticContentRepository
import sync.SyncController

/**
 * View model of the main screen, registered in AppComponent's view-model map. The main screen's
 * tabs read their data through their own view models; this one runs the foreground sync.
 */
@Suppress("UNUSED_PARAMETER")
class HomeViewModel(
    state: HomeState,
    private val syncController: SyncController,
    profileRepository: ProfileRepository,
    informationRepository: InformationSource,
    documentRepository: DocumentRepository,
    configRepository: ConfigRepository,
    pushRepository: PushRepository,
    loginRepository: LoginRepository,
    enquiryRepository: Lazy<EnquiryRepository2>,
    contractRepository: ContractRepository,
    staticContentRepository: StaticContentRepository,
    permissionUtils: PermissionChecker,
) : BaseMvRxViewModel<HomeState>(state) {

    /**
     * Syncs unless the last foreground sync is recent; RESYNC_REQUIRED when a required full
     * resync failed.
     */
    fun observeSyncStatus() {
        // execute stores Loading first, then each status as Success, or Fail on error, all in
        // syncStatus. The subscription ends when the view model is cleared.
        syncController.observeSyncStatus().execute { copy(syncStatus = it) }
    }

    /**
     * Hilt builds the view model, so the repository parameters are injected and the view does not
     * pass them.
     */
    companion object : MavericksViewModelFactory<HomeViewModel, HomeState> by HiltMavericksViewModelFactory(HomeViewModel::class.java)
}
