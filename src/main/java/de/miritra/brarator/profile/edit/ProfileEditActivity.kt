/*
 * Hosts the profile edit fragment and passes each UserInputScreen call on to it through an as?
 * cast. If the content fragment is missing or of another type, these calls do nothing and
 * hasUnsavedInput reports false. A boolean extra set through createArguments can hide the Up
 * button, so the user cannot leave the edit through the action bar.
 */
package de.miritra.brarator.profile.edit

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import app.base.UserInputScreen
import app.profile.edit.ProfileEditFragment
import com.brarator.wohnbauprenzlaufriedrich.R

class ProfileEditActivity : ToolbarActivity(), UserInputScreen {

    companion object {

        /**
         * Pass true to open the edit screen with the Up button hidden.
         */
        fun createArguments(profileActivityLocked: Boolean): Bundle {
            return bundleOf("isProfileBackActionLocked" to profileActivityLocked)
        }

    }

    /**
     * Defaults to false when the extra is absent, so a plain launch keeps the Up button.
     */
    private val isProfileBackActionLocked: Boolean
        get() = intent.getBooleanExtra("isProfileBackActionLocked", false)

    override fun resetUserInput() {
        (contentFragment as? ProfileEditFragment)?.resetUserInput()
    }

    override fun createContentFragment(): Fragment {
        return ProfileEditFragment()
    }

    override fun setUserInputListener(callback: UserInputScreen.ConfirmListener) {
        (contentFragment as? ProfileEditFragment)?.setUserInputListener(callback)
    }

    override fun hasUnsavedInput(): Boolean {
        return (contentFragment as? ProfileEditFragment)?.hasUnsavedInput() == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_profile_edit)
        // When locked, the Up button is hidden on the action bar; it is skipped if there is no action
        // bar.
        if (isProfileBackActionLocked) {
            // Back navigation is locked
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

}
