/*
 * Holds the edit screen's async state: the profile, the work-phone and phone-edit flags, and the
 * save result.
 */
package app.profile.edit

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.profile.Profile

data class ProfileEditState(
    val profile: Async<Profile> = Uninitialized,
    val showWorkPhone: Async<Boolean> = Uninitialized,
    val updateProfilePhone: Async<Boolean> = Uninitialized,
    val update: Async<ProfileData> = Uninitialized
) : MavericksState
