/*
 * Settings screen that inflates its preferences from XML, binds them to fields, and forwards user
 * changes to SettingsViewModel. Data flows in a loop: a listener or menu click calls the view
 * model, and Mavericks then calls invalidate, which redraws visibility, enabled flags, titles and
 * summaries from SettingsState. The onAsync subscriptions in onViewCreated handle one-off results.
 * They revert a push toggle on failure, show a snackbar, or send the user to login.
 * onCreatePreferences must assign every lateinit field before invalidate or a subscription touches
 * them.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import androidx.recyclerview.widget.RecyclerView
import app.base.openAppNotificationSettings
import app.base.openLoginFragment
import app.base.showStringResSnackbar
import app.base.startActivityFromFragment
import app.errors.ClientDeactivatedException
import app.errors.InvalidLoginException
import app.util.value
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.lock.editpin.LockEditPinActivity
import de.miritra.brarator.lock.setup.LockSetupActivity

class SettingsFragment :
        PreferenceFragmentCompat(),
        MavericksView,
        MenuProvider {
    /**
     * Created lazily and scoped to this fragment, so it survives configuration changes along with
     * its state.
     */
    private val viewModel: SettingsViewModel by fragmentViewModel()

    /**
     * All of these are filled in onCreatePreferences; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pushNews: TwoStatePreference
    private lateinit var pushDocuments: TwoStatePreference
    private lateinit var pushEnquiries: TwoStatePreference
    private lateinit var notificationPermission: Preference
    private lateinit var systemSettings: Preference
    private lateinit var lockTime: ListPreference
    private lateinit var lockPinBtn: Preference
    private lateinit var pinCategory: PreferenceCategory
    private lateinit var appVersion: Preference
    private lateinit var baseUrl: Preference

    /**
     * Runs after a push update fails, when the toggle already shows the value the user asked for.
     * If isChecked is true, activation failed: the activate error is shown and the toggle flips
     * back to unchecked. The same happens the other way for deactivation.
     */
    private fun togglePushPreference(preference: TwoStatePreference) {
        showStringResSnackbar(
                if (preference.isChecked) {
                    R.string.error_push_activate
                } else {
                    R.string.error_push_deactivate
                },
        )

        // Reset preference to previous state
        preference.isChecked = !preference.isChecked
    }

    /**
     * Set only by the system settings click and never cleared here. After the first visit, every
     * later onResume rechecks the permission.
     */
    private var openedSystemSettings = false
    override fun onResume() {
        super.onResume()
        // Check if we have to refresh preferences since we return from system settings
        if (openedSystemSettings) {
            viewModel.checkPermission()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_settings, menu)
    }

    /**
     * Called by Mavericks after each state change. notificationPermission() is null until the
     * check has a value; that case is treated like granted, so the toggles stay visible. Each
     * toggle is disabled while its own update is Loading, so a second change cannot start during a
     * request. A false result hides all three toggles and shows the permission entry instead.
     */
    override fun invalidate() = withState(viewModel) { state ->
        when (state.notificationPermission()) {
            true, null -> {
                pushNews.isEnabled = state.updateNewsPush !is Loading
                pushDocuments.isEnabled = state.updateDocumentPush !is Loading
                pushEnquiries.isEnabled = state.updateEnquiryPush !is Loading
                pushNews.isVisible = true
                pushDocuments.isVisible = true
                pushEnquiries.isVisible = true
                notificationPermission.isVisible = false
            }

            else -> {
                pushNews.isVisible = false
                pushDocuments.isVisible = false
                pushEnquiries.isVisible = false
                notificationPermission.isVisible = true
            }
        }

        if (state.appVersion is Success) {
            val packageName = requireContext().packageName

            // A package name such as one ending in ".develop" gets the develop label appended to
            // the version summary; other packages show the plain version.
            appVersion.summary = if (packageName.contains(".develop")) {
                state.appVersion() + " " + getString(R.string.settings_develop_version)
            } else {
                state.appVersion()
            }
        }

        if (state.clientName is Success) {
            baseUrl.summary = state.clientName()?.value
        }

        // Both the category visibility and the button title wait for pinCodeEnabled to load. A
        // pinCodeSet() that is null takes the else branch and shows the edit title.
        if (state.pinCodeEnabled is Success) {
            pinCategory.isVisible = state.pinCodeEnabled()

            when (state.pinCodeSet()) {
                false -> {
                    lockPinBtn.setTitle(R.string.lock_setup_title)
                }
                else -> {
                    lockPinBtn.setTitle(R.string.lock_edit_pin_title)
                }
            }
        }

        // Makes the activity call onPrepareMenu again, so the resync item's enabled flag follows
        // the latest state.
        requireActivity().invalidateMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With uniqueOnly, each async result reaches these callbacks once, even when the view is
        // recreated. A login-related failure leaves the screen through openLoginFragment; any
        // other failure only shows a snackbar.
        viewModel.onAsync(
                SettingsState::resynchronize,
                uniqueOnly(),
                onFail = { throwable ->
                    when (throwable) {
                        is ClientDeactivatedException -> {
                            openLoginFragment(
                                    R.string.error_client_deactivated,
                            )
                        }
                        is InvalidLoginException -> {
                            openLoginFragment(
                                    R.string.error_invalid_login,
                            )
                        }
                        else -> {
                            showStringResSnackbar(
                                    R.string.error_resynchronize,
                            )
                        }
                    }
                },
                onSuccess = {
                    showStringResSnackbar(
                            R.string.success_resynchronize,
                    )
                },
        )

        // Only failures are handled; on success the toggle already shows the new value.
        viewModel.onAsync(SettingsState::updateNewsPush, uniqueOnly(), onFail = { togglePushPreference(pushNews) })

        viewModel.onAsync(SettingsState::updateDocumentPush, uniqueOnly(), onFail = { togglePushPreference(pushDocuments) })

        viewModel.onAsync(SettingsState::updateEnquiryPush, uniqueOnly(), onFail = { togglePushPreference(pushEnquiries) })

        // Tied to viewLifecycleOwner, so the menu provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    /**
     * Disables resync while a resynchronize request is Loading, which blocks overlapping requests.
     */
    override fun onPrepareMenu(menu: Menu) {
        withState(viewModel) { state ->
            menu.findItem(R.id.menu_resync)?.isEnabled = state.resynchronize !is Loading
        }
    }

    override fun onCreatePreferences(
            savedInstanceState: Bundle?,
            rootKey: String?,
    ) {
        addPreferencesFromResource(R.xml.preferences)

        // The !! throws if a key is missing from R.xml.preferences, so these keys must match the
        // XML.
        pushNews = findPreference("push_news")!!
        pushDocuments = findPreference("push_documents")!!
        pushEnquiries = findPreference("push_enquiries")!!
        notificationPermission = findPreference("notification_permission")!!
        systemSettings = findPreference("system_settings")!!
        lockTime = findPreference("lock_time")!!
        lockPinBtn = findPreference("lock_pin_btn")!!
        pinCategory = findPreference("pincode_category")!!
        appVersion = findPreference("version")!!
        baseUrl = findPreference("base_url")!!

        // Returning true persists the new value and updates the toggle at once. A failed request
        // is undone later by togglePushPreference.
        pushNews.setOnPreferenceChangeListener { preference, newValue ->
            viewModel.setNewsPush(newValue as Boolean)
            true
        }

        pushDocuments.setOnPreferenceChangeListener { preference, newValue ->
            viewModel.setDocumentPush(newValue as Boolean)
            true
        }

        pushEnquiries.setOnPreferenceChangeListener { preference, newValue ->
            viewModel.setEnquiryPush(newValue as Boolean)
            true
        }

        // Records the visit so that onResume rechecks the permission when the user returns.
        systemSettings.setOnPreferenceClickListener { preference ->
            openedSystemSettings = true
            openAppNotificationSettings()
            true
        }

        // The summary starts as the label of the stored value, not the raw value.
        lockTime.setDefaultValue(lockTime.value)
        lockTime.summary = lockTime.entry
        lockTime.setOnPreferenceChangeListener { preference, newValue ->
            viewModel.resetUnlockTime()

            // The preference's own value is not updated until this listener returns true, so the
            // label is looked up from newValue. newValue must be one of the entry values for the
            // index to be valid.
            preference.summary = lockTime.entries[lockTime.findIndexOfValue(newValue as String)]

            true
        }

        // Both screens are started in a cleared new task, which replaces the current task.
        lockPinBtn.setOnPreferenceClickListener { preference ->
            withState(viewModel) { state ->
                when (state.pinCodeSet()) {
                    false -> {
                        // Both branches read pinCodeSet at click time: false opens setup, while
                        // true or null opens the edit screen.
                        this@SettingsFragment.startActivityFromFragment(
                                LockSetupActivity::class,
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    }
                    else -> {
                        this@SettingsFragment.startActivityFromFragment(
                                LockEditPinActivity::class,
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    }
                }
            }

            true
        }
    }

    override fun onCreateRecyclerView(
            inflater: LayoutInflater,
            parent: ViewGroup,
            savedInstanceState: Bundle?,
    ): RecyclerView {
        val v = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // Turning off item and layout animations makes preferences that invalidate shows or hides
        // change in place without animating.
        v.itemAnimator = null
        v.layoutAnimation = null
        return v
    }

    /**
     * Returns true only for the resync item, which marks the click as consumed. Other items return
     * false and are passed on.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.menu_resync -> {
            viewModel.resynchronize()
            true
        }
        else -> false
    }

    companion object
}
