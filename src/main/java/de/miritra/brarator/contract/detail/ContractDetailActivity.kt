/*
 * Hosts a contract's detail screen from intent extras made by buildExtras: a contract id, an
 * optional contract type id, an optional representation flag and a header flag. The getters read
 * these back. The id and header flag go to the content fragment, while the type and representation
 * rebuild the selection screen used as the Up target.
 */
package de.miritra.brarator.contract.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brarator.wohnbauprenzlaufriedrich.R
import app.base.ToolbarActivity
import app.base.getBooleanOrNull
import de.miritra.brarator.contract.select.ContractSelectActivity
import contract.select.ContractSelectTarget
import java.util.UUID

class ContractDetailActivity : ToolbarActivity() {

    companion object ContractDetailArgs {

        fun buildExtras(contractId: UUID, contractTypeId: UUID? = null,
                        representation: Boolean? = null, showHeader: Boolean = true) : Bundle =
            Bundle().apply {
                putSerializable("contractId", contractId)
                putSerializable("contractTypeId", contractTypeId)
                // Representation is stored only when non-null, so its absence later reads back as
                // null rather than false.
                representation?.let { putBoolean("representation", it) }
                putBoolean("showHeader", showHeader)
            }

    }

    /**
     * Uses the typed getSerializableExtra on API 33 and above and a cast below that; the !! throws
     * when the extra is missing or is not a UUID.
     */
    private val contractId: UUID
        get() = (if (Build.VERSION.SDK_INT >= 33)
                intent.getSerializableExtra("contractId", UUID::class.java)
            else
                intent.getSerializableExtra("contractId") as? UUID)!!

    private val contractTypeId: UUID?
        get() = if (Build.VERSION.SDK_INT >= 33)
                intent.getSerializableExtra("contractTypeId", UUID::class.java)
            else
                intent.getSerializableExtra("contractTypeId") as? UUID

    private val representation: Boolean?
        get() = intent.extras?.getBooleanOrNull("representation")

    private val showHeader: Boolean
        get() = intent.getBooleanExtra("showHeader", true)

    override fun createContentFragment(): Fragment =
        ContractDetailFragment.newInstance(contractId, showHeader)

    override fun getSupportParentActivityIntent(): Intent =
        Intent(this, ContractSelectActivity::class.java)
            .putExtras(ContractSelectActivity.buildBundle(ContractSelectTarget.CONTRACT, contractTypeId, representation, true))
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_contract)
    }

}
