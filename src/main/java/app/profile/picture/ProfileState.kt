/*
 * Holds the immutable Mavericks state for a profile screen. Every Async field starts as
 * Uninitialized until something sets it, and then tracks one load or action. The three
 * @PersistState fields are saved and restored by Mavericks across process death, so the
 * picture-crop flow keeps its source uri, camera flag and cropped file.
 */
package app.profile.picture

import android.content.Intent
import android.net.Uri
import app.util.Optional
import de.miritra.brarator.core.LocalFile
import de.miritra.brarator.profile.Profile
import java.io.File
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import translation.Translations

/**
 * Mavericks state must be an immutable data class, so each update produces a new instance through
 * copy() rather than mutating fields.
 */
data class ProfileState(
    // view state
    val profile: Async<Profile> = Uninitialized,
    val workPhone: Async<Boolean> = Uninitialized,
    val acceptDigitalDocuments: Async<Boolean> = Uninitialized,
    val customerCard: Async<Boolean> = Uninitialized,
    val membershipCard: Async<Boolean> = Uninitialized,
    val updateAddress: Async<Boolean> = Uninitialized,
    val deregisterTranslator: Async<Translations> = Uninitialized,

    // view events
    val clientName: Async<Optional<String>> = Uninitialized,
    val pictureOptions: Async<Pair<List<Intent>, File?>> = Uninitialized,
    val cropPicture: Async<PictureWithSize> = Uninitialized,
    val updatePicture: Async<Unit> = Uninitialized,
    val logout: Async<Unit> = Uninitialized,
    val deregister: Async<Unit> = Uninitialized,
    val storagePermission: Async<Unit> = Uninitialized,

    // utility state
    @PersistState val uncroppedUri: Uri? = null,
    @PersistState val uncroppedFromCamera: Boolean = false,
    @PersistState val croppedFile: LocalFile? = null
) : MavericksState
