/*
 * Hosts the contact list screen for one contract. The contract id is read from the launching
 * intent and handed to ContactsFragment, and createArguments builds extras under the same key. The
 * toolbar's home button acts as back.
 */
package de.miritra.brarator.contact

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import java.util.UUID

class ContactsActivity : ToolbarActivity() {

    /**
     * contractId is read from the intent at the moment the fragment is created.
     */
    override fun createContentFragment(): Fragment {
        return ContactsFragment.newInstance(contractId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_contact)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Back is dispatched, and super still runs for every item.
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * API 33 and up use the typed lookup, and older versions cast. The !! throws if the extra is
     * missing or is not a UUID.
     */
    private val contractId: UUID
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("contractId", UUID::class.java)
            } else {
                intent.getSerializableExtra("contractId") as? UUID
            }!!
        }

    companion object {
        fun createArguments(contractId: UUID): Bundle {
            val args = Bundle()
            args.putSerializable("contractId", contractId)
            return args
        }
    }

}
