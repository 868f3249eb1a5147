/*
 * Holds the settings screen's Mavericks state, with one Async field per value being loaded or
 * operation being run. Every field starts Uninitialized and changes as the matching view-model
 * call loads, succeeds or fails.
 */
package app.settings

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.util.Optional

/**
 * The push and resynchronize fields carry Unit, so only their progress and any failure matter.
 */
data class SettingsState(
    val notificationPermission: Async<Boolean> = Uninitialized,
    val appVersion: Async<String> = Uninitialized,
    val clientName: Async<Optional<String>> = Uninitialized,
    val pinCodeEnabled: Async<Boolean> = Uninitialized,
    val pinCodeSet: Async<Boolean> = Uninitialized,
    val resynchronize: Async<Unit> = Uninitialized,
    val updateNewsPush: Async<Unit> = Uninitialized,
    val updateDocumentPush: Async<Unit> = Uninitialized,
    val updateEnquiryPush: Async<Unit> = Uninitialized
) : MavericksState
