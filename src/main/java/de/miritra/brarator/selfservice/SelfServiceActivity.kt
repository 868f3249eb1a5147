/*
 * Shows the forms screen for one contract, which it takes from the launching Intent's extras.
 * createArguments builds those extras under the same contractId key the activity reads. Up
 * navigation returns to contract selection for the self-service target.
 */
package de.miritra.brarator.selfservice

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import contract.select.ContractSelectTarget
import de.miritra.brarator.contract.select.ContractSelectActivity
import java.util.UUID

class SelfServiceActivity : ToolbarActivity() {

    /**
     * Read from the Intent on each access. A missing extra, or one that isn't a UUID, fails the !!
     * check with a NullPointerException.
     */
    private val contractId: UUID
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("contractId", UUID::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (intent.getSerializableExtra("contractId") as? UUID)!!
        }

    override fun createContentFragment(): Fragment {
        return SelfServiceFragment.newInstance(contractId)
    }

    override fun getSupportParentActivityIntent(): Intent {
        return Intent(this, ContractSelectActivity::class.java).apply {
            putExtras(ContractSelectActivity.buildBundle(ContractSelectTarget.SELF_SERVICE, backwards = true))
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_forms)
    }

    companion object {

        fun createArguments(contractId: UUID): Bundle {
            return Bundle().apply {
                putSerializable("contractId", contractId)
            }
        }
    }
}
