package app.home

import api.ProfileRepository
import app.auth.LoginRepository
import app.config.ConfigRepository
import app.contract.dao.ContractRepository
import app.enquiry.EnquiryRepository2
import app.push.PushRepository
import app.util.PermissionChecker
import com.airbnb.mvrx.BaseMvRxViewModel
import dagger.Lazy
import document.DocumentRepository
import home.HomeState
import information.InformationSource
import legal.StaticContentRepository
import sync.SyncController

/**
 * View model of the main screen, registered in AppComponent's view-model map. No screen asks for
 * it: the main screen's tabs read their data through their own view models.
 */
@Suppress("UNUSED_PARAMETER")
class HomeViewModel(
    state: HomeState,
    syncController: SyncController,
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
) : BaseMvRxViewModel<HomeState>(state)
