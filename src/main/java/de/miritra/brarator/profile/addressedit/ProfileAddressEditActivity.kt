/*
 * Hosts the address edit fragment below a toolbar titled for address editing, and passes each
 * UserInputScreen call on to that fragment. Each call first casts the content fragment with as?.
 * If there is no content fragment, or it is of another type, reset and listener calls do nothing
 * and hasUnsavedInput reports false.
 */
package de.miritra.brarator.profile.addressedit

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import app.base.UserInputScreen
import app.profile.address.ProfileAddressEditFragment
import com.brarator.wohnbauprenzlaufriedrich.R

class ProfileAddressEditActivity : ToolbarActivity(), UserInputScreen {

    override fun resetUserInput() {
        (contentFragment as? ProfileAddressEditFragment)?.resetUserInput()
    }

    override fun createContentFragment(): Fragment {
        return ProfileAddressEditFragment()
    }

    override fun setUserInputListener(callback: UserInputScreen.ConfirmListener) {
        (contentFragment as? ProfileAddressEditFragment)?.setUserInputListener(callback)
    }

    override fun hasUnsavedInput(): Boolean {
        // Comparing with true turns a null result from the safe call into false.
        return (contentFragment as? ProfileAddressEditFragment)?.hasUnsavedInput() == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_address_edit)
    }

}
