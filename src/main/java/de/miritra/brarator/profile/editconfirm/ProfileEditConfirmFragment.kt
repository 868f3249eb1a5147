/*
 * Displays the edited email and phone numbers read-only, and on OK returns to the start tab of the
 * main screen. newInstance packs the values into the arguments under fixed keys. onViewCreated
 * reads them back with the same keys and fills the bound views. The showPhoneWork flag decides
 * whether the whole work-phone block is shown: label, value, spacing and separator.
 */
package de.miritra.brarator.profile.editconfirm

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base.openMainWithNavigation
import app.binding.FragmentProfileEditConfirmBinding
import app.home.HomeTab
import app.ui.BaseBindingFragment

class ProfileEditConfirmFragment :
    BaseBindingFragment<FragmentProfileEditConfirmBinding>(FragmentProfileEditConfirmBinding::inflate) {

    companion object {

        /**
         * Nullable strings are stored as they are; a null later shows as empty text.
         */
        fun newInstance(
            email: String?,
            phoneHome: String?,
            phoneMobile: String?,
            phoneWork: String?,
            showPhoneWork: Boolean
        ): ProfileEditConfirmFragment {
            val fragment = ProfileEditConfirmFragment()
            fragment.arguments = bundleOf(
                "email" to email,
                "phoneHome" to phoneHome,
                "phoneMobile" to phoneMobile,
                "phoneWork" to phoneWork,
                "showPhoneWork" to showPhoneWork
            )
            return fragment
        }

    }

    /**
     * Main is brought to the top and this screen closes, removing the edit screens from the back stack; the view parameter is unused.
     */
    private fun startNavigation(fragment: ProfileEditConfirmFragment, view: View) {
        fragment.openMainWithNavigation(HomeTab.START, close = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = requireArguments().getString("email")
        val phoneHome = requireArguments().getString("phoneHome")
        val phoneWork = requireArguments().getString("phoneWork")
        val phoneMobile = requireArguments().getString("phoneMobile")
        // getBoolean returns false for an absent key; newInstance always writes this key, so that
        // default applies only to a fragment built without it.
        val isShowPhoneWork = requireArguments().getBoolean("showPhoneWork")
        binding.emailValue.text = email
        binding.phoneHomeValue.text = phoneHome
        // The work number is set only when shown. When hidden, the value view's text is left
        // untouched.
        if (isShowPhoneWork) {
            binding.phoneWorkValue.text = phoneWork
        }
        // Label, value, space and separator are switched together, so no gap or stray divider is
        // left behind. For example, showPhoneWork false sets each of them to GONE.
        binding.phoneWorkLabel.isVisible = isShowPhoneWork
        binding.phoneWorkLabel.isVisible = isShowPhoneWork
        binding.phoneWorkValue.isVisible = isShowPhoneWork
        binding.phoneWorkSpace.isVisible = isShowPhoneWork
        binding.phoneWorkSeperator.isVisible = isShowPhoneWork
        // The mobile number is shown whatever the work-phone flag is.
        binding.phoneMobileValue.text = phoneMobile
        binding.actionOk.setOnClickListener { view -> startNavigation(this, view) }
    }

}
