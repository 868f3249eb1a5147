/*
 * Hosts the reason-selection screen for one enquiry. It reads four UUIDs (contract, category, type
 * and kind) from its launching Intent and passes them to EnquiryReasonsFragment as its content.
 * createArguments builds the extras Bundle under the same keys the getters read. Up navigation
 * rebuilds the parent kinds screen from the first three IDs and leaves out the kind.
 */
package de.miritra.brarator.enquiry.reason

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.enquiry.kind.EnquiryKindsActivity
import java.util.UUID

class EnquiryReasonsActivity: ToolbarActivity() {
    companion object {
        /**
         * These keys must match the string literals in the getters below; a missing or renamed key
         * makes the matching getter throw.
         */
        fun createArguments(
            contractId: UUID,
            categoryId: UUID,
            typeId: UUID,
            kindId: UUID,
        ): Bundle = Bundle().apply {
            putSerializable("contractId", contractId)
            putSerializable("categoryId", categoryId)
            putSerializable("typeId", typeId)
            putSerializable("kindId", kindId)
        }
    }

    /**
     * The value is read from the Intent on every access and never cached. API 33 and later use the
     * typed getSerializableExtra, older versions cast the result, and !! throws if the extra is
     * absent or not a UUID.
     */
    private val contractId: UUID get() {
        return (if (Build.VERSION.SDK_INT >= 33)
            intent.getSerializableExtra("contractId", UUID::class.java)
        else
            intent.getSerializableExtra("contractId") as? UUID)!!
    }

    private val categoryId: UUID get() {
        return (if (Build.VERSION.SDK_INT >= 33)
            intent.getSerializableExtra("categoryId", UUID::class.java)
        else
            intent.getSerializableExtra("categoryId") as? UUID)!!
    }

    private val typeId: UUID get() {
        return (if (Build.VERSION.SDK_INT >= 33)
            intent.getSerializableExtra("typeId", UUID::class.java)
        else
            intent.getSerializableExtra("typeId") as? UUID)!!
    }

    private val kindId: UUID get() {
        return (if (Build.VERSION.SDK_INT >= 33)
            intent.getSerializableExtra("kindId", UUID::class.java)
        else
            intent.getSerializableExtra("kindId") as? UUID)!!
    }

    override fun createContentFragment(): Fragment = EnquiryReasonsFragment.createInstance(
        contractId, categoryId, typeId, kindId
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_enquiry_create)
    }

    /**
     * The parent Intent carries contractId, categoryId and typeId but not kindId, and the
     * transition runs without animation.
     */
    override fun getSupportParentActivityIntent(): Intent = Intent(this, EnquiryKindsActivity::class.java).apply {
        putExtras(EnquiryKindsActivity.createArguments(contractId, categoryId, typeId))
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }
}
