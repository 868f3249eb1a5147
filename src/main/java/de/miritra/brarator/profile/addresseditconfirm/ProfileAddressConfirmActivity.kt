/*
 * Confirmation screen for an edited address. It reads street, postal code and city from the intent
 * that launched it and passes them into the confirmation fragment it hosts.
 */
package de.miritra.brarator.profile.addresseditconfirm

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R

class ProfileAddressConfirmActivity : ToolbarActivity() {

    companion object {

        /**
         * Builds the extras a caller puts on the launching intent; each key must match the one its
         * getter below reads back.
         */
        fun createArguments(
            street: String?,
            postalCode: String?,
            city: String?
        ): Bundle {
            val data = Bundle()
            data.putString("street", street)
            data.putString("postalCode", postalCode)
            data.putString("city", city)
            return data
        }

    }

    /**
     * Read from the intent on every access, and null when the extra is absent.
     */
    private val street: String?
        get() = intent.getStringExtra("street")

    private val postalCode: String?
        get() = intent.getStringExtra("postalCode")

    private val city: String?
        get() = intent.getStringExtra("city")

    override fun createContentFragment(): Fragment {
        return AddressEditConfirmFragment.newInstance(street, postalCode, city)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_address_edit)
    }


}
