/*
 * Hosts the categorization info screen of the enquiry flow. It reads the contract id, category id,
 * the optional type, kind and reason ids and a completion flag from its launch intent, and passes
 * them to the content fragment. Up navigation goes back to the list screen of the deepest level
 * already chosen.
 */
package de.miritra.brarator.enquiry.categorizationinfo

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.enquiry.category.EnquiryCategoriesActivity
import de.miritra.brarator.enquiry.kind.EnquiryKindsActivity
import de.miritra.brarator.enquiry.reason.EnquiryReasonsActivity
import de.miritra.brarator.enquiry.type.EnquiryTypesActivity
import java.util.UUID

class EnquiryCategorizationInfoActivity : ToolbarActivity() {

  override fun createContentFragment(): Fragment = EnquiryCategorizationInfoFragment.newInstance(contractId, categoryId, typeId, kindId, reasonId, complete)

  override fun getSupportParentActivityIntent(): Intent {
    // With a reason id, up goes to the reasons list for that type and kind; else with a kind id to
    // the kinds list; else with a type id to the types list; otherwise to the categories list. The
    // !! calls require the higher ids to be set whenever a lower one is.
    val intent =
        if (reasonId != null) {
          Intent(this, EnquiryReasonsActivity::class.java).apply {
            putExtras(EnquiryReasonsActivity.createArguments(contractId, categoryId, typeId!!, kindId!!))
          }
        } else if (kindId != null) {
          Intent(this, EnquiryKindsActivity::class.java).apply {
            putExtras(EnquiryKindsActivity.createArguments(contractId, categoryId, typeId!!))
          }
        } else if (typeId != null) {
          Intent(this, EnquiryTypesActivity::class.java).apply {
            putExtras(EnquiryTypesActivity.createArguments(contractId, categoryId))
          }
        } else {
          Intent(this, EnquiryCategoriesActivity::class.java).apply {
            putExtras(EnquiryCategoriesActivity.createArgs(contractId))
          }
        }

    return intent.addFlags(
        Intent.FLAG_ACTIVITY_NO_ANIMATION
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(R.string.title_enquiry_create)
  }

  /**
   * Both extras must be present as UUIDs, or these getters throw on access; each access reads the
   * intent again.
   */
  private val contractId: UUID get() = uuidExtra("contractId")!!
  private val categoryId: UUID get() = uuidExtra("categoryId")!!
  /**
   * An absent or non-UUID extra reads as null.
   */
  private val typeId: UUID? get() = uuidExtra("typeId")
  private val kindId: UUID? get() = uuidExtra("kindId")
  private val reasonId: UUID? get() = uuidExtra("reasonId")
  private val complete: Boolean get() = intent.getBooleanExtra("complete", false)

  // Reads a UUID extra with the API that fits the running platform version
  @Suppress("DEPRECATION")
  private fun uuidExtra(name: String): UUID? =
      if (Build.VERSION.SDK_INT >= 33) {
        intent.getSerializableExtra(name, UUID::class.java)
      } else {
        intent.getSerializableExtra(name) as? UUID
      }

  companion object {
    /**
     * Keys must match the getters above, so callers must pass a non-null categoryId, which its
     * getter requires.
     */
    fun createArgs(contractId: UUID, categoryId: UUID?, typeId: UUID?, kindId: UUID?, reasonId: UUID?, complete: Boolean) = Bundle().also {
      it.putSerializable("contractId", contractId)
      it.putSerializable("categoryId", categoryId)
      it.putSerializable("typeId", typeId)
      it.putSerializable("kindId", kindId)
      it.putSerializable("reasonId", reasonId)
      it.putBoolean("complete", complete)
    }
  }
}
