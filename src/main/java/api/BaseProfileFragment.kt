/*
 * Base for the profile screens: it shows the profile list through ProfileAdapter, runs the profile
 * picture flow, and handles logout and deregistration, all driven by the fragment-scoped
 * PictureViewModel. The picture flow runs as a chain: onPickPicture loads the picture options, and
 * a success there launches the source chooser. The chosen camera file or URI goes back to the view
 * model, and a cropPicture success opens the crop dialog. Its confirm button sends the bitmap to
 * updatePicture, and while that upload is Loading, invalidate shows the cropped local file. The
 * camera target file is kept in cameraFile and saved in the instance state, so it survives
 * recreation while another app takes the photo.
 */
package api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.brarator.wohnbauprenzlaufriedrich.R
import com.canhub.cropper.CropImageView
import com.google.android.material.snackbar.Snackbar
import de.miritra.brarator.profile.addressedit.ProfileAddressEditActivity
import de.miritra.brarator.profile.digitaldocuments.DigitalDocumentsActivity
import de.miritra.brarator.profile.edit.ProfileEditActivity
import de.miritra.brarator.profile.membershipcard.MembershipCardActivity
import de.miritra.brarator.profile.passwordchange.PasswordChangeActivity
import app.profile.picture.NoPictureSourceException
import app.profile.picture.PictureViewModel
import app.profile.picture.ProfileAdapter
import app.profile.picture.ProfileState
import app.base.CameraChooserContract
import app.base.WrappedRuntimeException
import app.base.openLoginWithCredentials
import app.base.requestStoragePermission
import app.base.showError
import app.base.showSnackbar
import app.base.showStringResSnackbar
import app.base.startActivityFromFragment
import app.network.HttpError
import app.ui.BaseListFragment
import retrofit2.HttpException
import java.io.File

/**
 * Subclasses supply the binding factory and how to find the list in the binding. The membership
 * card button finder is optional; when it is null, no card button is wired and the adapter is told
 * so.
 */
abstract class BaseProfileFragment<B : ViewBinding>(
    listFinder: B.() -> RecyclerView,
    private val membershipCardButtonFinder: (B.() -> Button)?,
    bindingFactory: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> B
) : BaseListFragment<B, ProfileAdapter>(
    listFinder,
    bindingFactory
), MavericksView, ProfileAdapter.ProfileListener, ProfileImageBottomSheetDialog.ProfilePictureListener, MenuProvider {

    /**
     * Scoped to this fragment. Its state feeds invalidate and every onAsync subscription in
     * onViewCreated.
     */
    protected val viewModel: PictureViewModel by fragmentViewModel()

    /**
     * Held so that onDestroyView can cancel the dialog if it is still open.
     */
    private var cropDialog: AlertDialog? = null

    private var logoutDialog: AlertDialog? = null

    /**
     * File the camera app should write into. It is set from a pictureOptions success and read
     * lazily by the chooser contract when it launches. It is deleted if the crop is cancelled.
     */
    private var cameraFile: File? = null

    /**
     * Must be registered while the fragment is being constructed, as the Activity Result API
     * requires.
     */
    private val pictureSourceLauncher = registerForActivityResult(
        CameraChooserContract(
            R.string.action_select_profile_picture_source,
            { cameraFile }
        ),
    ) { result ->
        if (result.cameraFile != null)
            // A camera capture takes precedence over any returned URI.
            viewModel.onCameraCaptured(result.cameraFile)
        else if (result.firstUri != null)
            // If both the camera file and the URI are null, nothing happens.
            viewModel.onPictureSelected(result.firstUri!!)
    }

    /**
     * The permission result is ignored; whether it is granted or denied, the view model is asked
     * to retry the crop.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { viewModel.requestCrop() }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // From API 33 the typed getSerializable is used; older versions use the deprecated
            // call with a safe cast, so a value of the wrong type becomes null.
            cameraFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(CAMERA_FILE, File::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(CAMERA_FILE) as? File
            }
        }
    }

    /**
     * Stores null when no camera file was prepared, which restores as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(CAMERA_FILE, cameraFile)
    }

    override fun onDeregisterClicked() {
        showDeregistrationDialog()
    }

    /**
     * Dialogs built on this view's context are cancelled, and their references dropped, so none
     * outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cropDialog?.let {
            if (it.isShowing)
                it.cancel()
        }
        cropDialog = null
        logoutDialog?.let {
            if (it.isShowing)
                it.cancel()
        }
        logoutDialog = null
    }

    /**
     * The flag is true when the subclass has no membership card button.
     */
    override fun createAdapter() = ProfileAdapter(membershipCardButtonFinder == null, this)

    /**
     * The list updates only once all six async values are Success. For example, if workPhone is
     * still Loading, neither the list nor the menu changes on this pass.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.profile is Success
                && state.workPhone is Success
                && state.customerCard is Success
                && state.acceptDigitalDocuments is Success
                && state.updateAddress is Success
                && state.deregisterTranslator is Success
            ) {
                adapter.updateProfile(
                    state.profile.invoke(),
                    state.customerCard.invoke(),
                    state.workPhone.invoke(),
                    state.acceptDigitalDocuments.invoke(),
                    state.updateAddress.invoke(),
                    state.deregisterTranslator.invoke()
                )
                // Rebuilds the options menu after the profile data arrives.
                requireActivity().invalidateMenu()
            }
            if (state.profile is Success
                && state.customerCard is Success
                && state.membershipCard is Success
            ) {
                // The card shows when the membership card is on and the user has a membership
                // number. Otherwise it shows when the customer card is on and a customer id exists.
                // For example, membership card off, customer card on and a customer id set still
                // shows it.
                val showCard =
                    if (state.membershipCard.invoke() && state.profile.invoke().membershipNumber != null) {
                        true
                    } else state.customerCard.invoke() && state.profile.invoke().customerId != null

                // Only subclasses with a card button can toggle it.
                if (membershipCardButtonFinder != null) {
                    val cardButton = membershipCardButtonFinder.invoke(binding)
                    // Hidden, not invisible, so the button takes no space when there is no card.
                    cardButton.isGone = showCard.not()
                }
            }
            // While a new picture uploads, the saved local file is shown with a progress indicator.
            if (state.updatePicture is Loading) {
                // With no cropped file in state, the current picture is left as it is.
                state.croppedFile?.let {
                    adapter.setPicture(it.toFile())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wires the button to open the membership card screen, only when the subclass provides it.
        membershipCardButtonFinder?.let {
            val button = membershipCardButtonFinder.invoke(binding)
            button.setOnClickListener {
                this.startActivityFromFragment(MembershipCardActivity::class)
            }
        }

        // uniqueOnly makes each distinct async value trigger its callback once, so a recreated
        // view does not replay an old result. A null file in the success pair keeps the previous
        // cameraFile.
        viewModel.onAsync(
            ProfileState::pictureOptions,
            uniqueOnly(),
            onFail = {
                val errorMessage = when (it) {
                    is NoPictureSourceException -> R.string.error_no_picture_source
                    is WrappedRuntimeException -> R.string.error_storage
                    else -> R.string.error_general
                }
                showSnackbar(getString(errorMessage))
            },
            onSuccess = { (intents, file) ->
                if (file != null)
                    cameraFile = file
                pictureSourceLauncher.launch(intents)
            }
        )
        // A success carries the image URI and, optionally, its width and height for sizing the
        // crop dialog.
        viewModel.onAsync(
            ProfileState::cropPicture,
            uniqueOnly(),
            onFail = {
                showSnackbar(
                    getString(
                        if (it is WrappedRuntimeException) R.string.error_storage
                        else R.string.error_general
                    )
                )
            },
            onSuccess = {
                showCropDialog(it.uri, it.width, it.height)
            }
        )
        // Only failures are handled here; progress and the result reach the screen through
        // invalidate.
        viewModel.onAsync(
            ProfileState::updatePicture,
            uniqueOnly(),
            onFail = {
                showError(it)
            }
        )
        // After a successful logout the user is sent to the login screen.
        viewModel.onAsync(
            ProfileState::logout,
            uniqueOnly(),
            onFail = {
                showError(it)
            },
            onSuccess = {
                openLoginWithCredentials()
            }
        )
        // Both Retrofit's HttpException and the app's HttpError are shown with their status code;
        // any other failure goes to the generic error display.
        viewModel.onAsync(
            ProfileState::deregister,
            uniqueOnly(),
            onFail = {
                when (it) {
                    is HttpException -> showServerError(it.code())
                    is HttpError -> showServerError(it.code)
                    else -> showError(it)
                }
            },
            onSuccess = {
                withState(viewModel) { state ->
                    val translations = state.deregisterTranslator()
                    // Texts come from the deregistration translator already loaded in state.
                    showConfirmation(
                        translations?.translate("deregistration.l10n.confirmation").toString(),
                        translations?.translate("deregistration.l10n.confirmation.close").toString()
                    )
                }
            }
        )
        // A success here means storage access is needed. The permission launcher's callback then
        // retries the crop.
        viewModel.onAsync(
            ProfileState::storagePermission,
            uniqueOnly(),
            onSuccess = {
                requestStoragePermission(storagePermissionLauncher)
            }
        )
        // Tied to the view lifecycle, so the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onAddressEditClicked() {
        startActivityFromFragment(ProfileAddressEditActivity::class)
    }

    override fun onProfileEditClicked() {
        startActivityFromFragment(ProfileEditActivity::class)
    }

    override fun onDigitalDocumentsClicked() {
        startActivityFromFragment(DigitalDocumentsActivity::class)
    }

    override fun onPasswordChangeClicked() {
        startActivityFromFragment(PasswordChangeActivity::class)
    }

    /**
     * Starts the picture chain handled by the pictureOptions subscription.
     */
    override fun onPickPicture() = viewModel.loadPictureOptions()

    override fun onPictureClicked() {
        // The sheet is attached to this fragment's root view and reports the user's choice back to
        // this fragment.
        ProfileImageBottomSheetDialog.createSheet(requireView() as ViewGroup, this).show()
    }

    override fun onDeletePicture() {
        // Deleting uploads the placeholder drawable as the new picture. It is decoded into a
        // mutable ARGB_8888 copy with alpha before the dialog opens.
        BitmapFactory.decodeResource(resources, R.drawable.profile_placeholder)
            .copy(Bitmap.Config.ARGB_8888, true)
            .also { it.setHasAlpha(true) }
            .let {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.delete_profile_image)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        // Uploads the placeholder bitmap captured when the dialog was built.
                        this.viewModel.updatePicture(it)
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
    }

    /**
     * The user is logged out after deregistration, so closing the confirmation leads to login.
     */
    private fun showConfirmation(message: String, close: String) {
        // The dialog cannot be cancelled, so its button is the only way out, and it leads to
        // login.
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(close) { _, _ -> openLoginWithCredentials() }
            .show()
    }

    /**
     * The HTTP status code is formatted into error_server, for example 500.
     */
    private fun showServerError(errorCode: Int) {
        Snackbar.make(requireView(), getString(R.string.error_server, errorCode), Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_profile, menu)
    }

    /**
     * Returns true when logout was handled; false leaves the item to other menu providers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_logout) {
            // Stored so onDestroyView can cancel it. Only the positive button starts the logout.
            logoutDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.confirm_logout)
                .setPositiveButton(R.string.action_logout) { _, _ ->
                    viewModel.logout()
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
                .create().also { it.show() }
            return true
        }

        return false
    }

    companion object {

        /**
         * Bundle key for cameraFile.
         */
        private const val CAMERA_FILE = "cameraFile"
    }

    /**
     * Sizes a container to the image's aspect ratio, capped at 86.5% of the fragment's height,
     * then hosts a square crop view. Example: for a 1000x2000 fragment, maxSize is 1730. A 400x300
     * image gives a ratio of 1.333, and 1000 / 1.333 * 0.865 is about 648, so the minimum height
     * is 648. Without dimensions, the full 1730 is used.
     */
    private fun showCropDialog(picture: Uri, width: Int?, height: Int?) {
        LinearLayout(this.requireContext()).also {
            it.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The crop area takes at most 86.5% of the fragment's height
            val maxSize = (this.requireView().height * .865f).toInt()
            if (width != null && height != null) {
                val ratio = width.toFloat() / height.toFloat()
                val newHeight = (this.requireView().width / ratio * .865f).toInt()
                it.minimumHeight = newHeight.coerceAtMost(maxSize)
            } else it.minimumHeight = maxSize
        }.also { container ->
            val cropView = CropImageView(this.requireContext()).also { cropView ->
                cropView.cropShape = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    CropImageView.CropShape.RECTANGLE
                else CropImageView.CropShape.OVAL
                // The crop is locked to a 1:1 square.
                cropView.setAspectRatio(1, 1)
                cropView.setFixedAspectRatio(true)
                cropView.guidelines = CropImageView.Guidelines.OFF
                cropView.scaleType = CropImageView.ScaleType.FIT_CENTER
                // Runs when the async image load finishes. A permission error message sends the
                // flow through checkStoragePermission and the storagePermission subscription. Any
                // other error shows a storage snackbar. On any error the dialog is cancelled; on
                // success it is shown.
                cropView.setOnSetImageUriCompleteListener { _, _, e ->
                    if (e != null) {
                        if (e.message?.endsWith("(Permission denied)") == true
                            || e.message?.contains("requires android.permission.READ_EXTERNAL_STORAGE") == true
                        )
                            viewModel.checkStoragePermission()
                        else
                            showStringResSnackbar(R.string.error_storage)

                        cropDialog?.apply {
                            if (isShowing) cancel()
                        }
                    } else cropDialog?.show()
                }
                container.addView(cropView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }

            // Loading starts before the dialog is built; the listener reads cropDialog when the
            // load completes.
            cropView.setImageUriAsync(picture)

            cropDialog = AlertDialog.Builder(this.requireContext())
                .setView(container)
                .setPositiveButton(R.string.action_use) { _, _ ->
                    cropView.getCroppedImage()?.also {
                        viewModel.updatePicture(it)
                    }
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    cameraFile?.let {
                        if (it.exists())
                            cameraFile?.delete()
                    }
                    dialog.cancel()
                }
                .create().also { it.show() }
        }
    }

    /**
     * If the translator is not loaded yet, no dialog appears.
     */
    private fun showDeregistrationDialog() {
        withState(viewModel) { state ->
            val translations = state.deregisterTranslator() ?: return@withState
            AlertDialog.Builder(requireContext())
                .setTitle(translations.translate("deregistration.l10n.label"))
                .setMessage(translations.translate("deregistration.l10n.description"))
                .setPositiveButton(translations.translate("deregistration.l10n.action")) { dialog, _ ->
                    viewModel.deregister()
                    dialog.dismiss()
                }
                .setNegativeButton(translations.translate("deregistration.l10n.action.cancellation")) { dialog, _ ->
                    dialog.cancel()
                }
                .show()
        }
    }
}
