/*
 * Shows EnquiryTypesFragment for one contract and one category, both read as UUID extras from the
 * launching intent, under the create-enquiry title. createArguments builds those extras, and up
 * navigation returns to EnquiryCategoriesActivity for the same contract.
 */
package de.miritra.brarator.enquiry.type

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.enquiry.category.EnquiryCategoriesActivity
import java.util.UUID

class EnquiryTypesActivity : ToolbarActivity() {

    /**
     * The extra is read from the intent again on each access, and !! throws if it is missing or is
     * not a UUID, on either API branch.
     */
    private val categoryId: UUID
        get() =
            (if (SDK_INT >= TIRAMISU) intent.getSerializableExtra(EXTRA_CATEGORY_ID, UUID::class.java)
            else @Suppress("DEPRECATION") intent.getSerializableExtra(EXTRA_CATEGORY_ID) as? UUID)!!

    private val contractId: UUID
        get() =
            (if (SDK_INT >= TIRAMISU) intent.getSerializableExtra(EXTRA_CONTRACT_ID, UUID::class.java)
            else @Suppress("DEPRECATION") intent.getSerializableExtra(EXTRA_CONTRACT_ID) as? UUID)!!

    override fun createContentFragment(): Fragment =
        EnquiryTypesFragment.newInstance(contractId = contractId, categoryId = categoryId)

    /**
     * Only contractId is passed back to the categories screen; the chosen category is not carried.
     */
    override fun getSupportParentActivityIntent(): Intent =
        Intent(this, EnquiryCategoriesActivity::class.java)
            .apply { putExtras(EnquiryCategoriesActivity.createArgs(contractId)) }
            .apply { addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.title_enquiry_create)
    }

    companion object {

        private const val EXTRA_CATEGORY_ID = "categoryId"

        private const val EXTRA_CONTRACT_ID = "contractId"

        /**
         * These keys match the getters above, so this bundle must become the launching intent's
         * extras before createContentFragment reads them.
         */
        fun createArguments(contractId: UUID, categoryId: UUID): Bundle =
            Bundle().apply {
                putSerializable(EXTRA_CONTRACT_ID, contractId)
                putSerializable(EXTRA_CATEGORY_ID, categoryId)
            }
    }
}
