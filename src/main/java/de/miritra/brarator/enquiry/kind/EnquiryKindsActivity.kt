/*
 * Hosts EnquiryKindsFragment in a toolbar activity and passes it the contract, category and type
 * UUIDs from the launching intent. Up navigation reopens EnquiryTypesActivity with the same
 * contract and category but without the type, so the parent screen is rebuilt from this intent's
 * extras. Launchers must supply all three ids through createArguments. Each reader throws if its
 * extra is absent or is not a UUID.
 */
package de.miritra.brarator.enquiry.kind

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.enquiry.type.EnquiryTypesActivity
import java.util.UUID

class EnquiryKindsActivity : ToolbarActivity() {

    /**
     * All three ids are read when the fragment is created, so a missing extra throws here before
     * any fragment exists.
     */
    override fun createContentFragment(): Fragment {
        return EnquiryKindsFragment.newInstance(
                contractId = readContractId(),
                categoryId = readCategoryId(),
                typeId = readTypeId())
    }

    /**
     * This reads the contract and category again from this activity's intent, so Up only works
     * when that intent still carries the createArguments extras.
     */
    override fun getSupportParentActivityIntent(): Intent {
        return Intent(this, EnquiryTypesActivity::class.java).apply {
            putExtras(EnquiryTypesActivity.createArguments(
                    contractId = readContractId(),
                    categoryId = readCategoryId()))
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_enquiry_create)
    }


    //region Arguments
    companion object {
        private const val ARG_CONTRACT_ID = "contractId"
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_TYPE_ID = "typeId"

        /**
         * The ids are stored as Serializable extras under the same private keys that the readers
         * below use.
         */
        fun createArguments(contractId: UUID,
                            categoryId: UUID,
                            typeId: UUID): Bundle {
            return Bundle().apply {
                putSerializable(ARG_CONTRACT_ID, contractId)
                putSerializable(ARG_CATEGORY_ID, categoryId)
                putSerializable(ARG_TYPE_ID, typeId)
            }
        }
    }

    /**
     * Like the other two readers, this uses the typed lookup on API 33 and later and a cast before
     * that. A null from either path fails at the !!.
     */
    private fun Intent.readCategoryId(): UUID {
        return (when {
            Build.VERSION.SDK_INT >= 33 -> this
                    .getSerializableExtra(ARG_CATEGORY_ID, UUID::class.java)
            else -> this
                    .getSerializableExtra(ARG_CATEGORY_ID) as? UUID
        })!!
    }

    private fun Intent.readContractId(): UUID {
        return (when {
            Build.VERSION.SDK_INT >= 33 -> this
                    .getSerializableExtra(ARG_CONTRACT_ID, UUID::class.java)
            else -> this
                    .getSerializableExtra(ARG_CONTRACT_ID) as? UUID
        })!!
    }

    private fun Intent.readTypeId(): UUID {
        return (when {
            Build.VERSION.SDK_INT >= 33 -> this
                    .getSerializableExtra(ARG_TYPE_ID, UUID::class.java)
            else -> this
                    .getSerializableExtra(ARG_TYPE_ID) as? UUID
        })!!
    }

    private fun readCategoryId(): UUID {
        return intent.readCategoryId()
    }

    private fun readContractId(): UUID {
        return intent.readContractId()
    }

    private fun readTypeId(): UUID {
        return intent.readTypeId()
    }

    //endregion

}
