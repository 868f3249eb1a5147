/*
 * Confirmation screen shown after a profile edit. The caller puts the email, three phone numbers
 * and a work-phone visibility flag on the intent using createArguments. The getters read them back
 * from the intent, and createContentFragment passes them to
 * ProfileEditConfirmFragment.newInstance.
 */
package de.miritra.brarator.profile.editconfirm

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R

class ProfileEditConfirmActivity : ToolbarActivity() {

    companion object {

        /**
         * Each key written here must equal the key its getter below reads.
         */
        fun createArguments(
            email: String?,
            phoneHome: String?,
            phoneMobile: String?,
            phoneWork: String?,
            showPhoneWork: Boolean
        ): Bundle {
            val data = Bundle()
            data.putString("email", email)
            data.putString("phoneHome", phoneHome)
            data.putString("phoneMobile", phoneMobile)
            data.putString("phoneWork", phoneWork)
            data.putBoolean("showPhoneWork", showPhoneWork)
            return data
        }

    }

    private val email: String?
        get() = intent.getStringExtra("email")

    private val phoneHome: String?
        get() = intent.getStringExtra("phoneHome")

    private val phoneMobile: String?
        get() = intent.getStringExtra("phoneMobile")

    private val phoneWork: String?
        get() = intent.getStringExtra("phoneWork")

    /**
     * Defaults to true when the extra is absent, so the work-phone row is shown unless a caller
     * passes false.
     */
    private val isShowPhoneWork: Boolean
        get() = intent.getBooleanExtra("showPhoneWork", true)

    override fun createContentFragment(): Fragment {
        return ProfileEditConfirmFragment.newInstance(
            email,
            phoneHome,
            phoneMobile,
            phoneWork,
            isShowPhoneWork
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_profile_edit)
    }

}
