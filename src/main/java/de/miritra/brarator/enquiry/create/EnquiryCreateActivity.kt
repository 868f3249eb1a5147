/*
 * Hosts the enquiry creation fragment and passes it the contract id, the category id and the
 * optional type, kind and reason ids taken from the intent extras. Calls about user input go to
 * the content fragment, but only when it is an EnquiryCreateFragment. Up navigation builds an
 * intent back to the last selection step. That step is worked out from which optional ids are
 * present.
 */
package de.miritra.brarator.enquiry.create

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import app.base.UserInputScreen
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.enquiry.category.EnquiryCategoriesActivity
import de.miritra.brarator.enquiry.kind.EnquiryKindsActivity
import de.miritra.brarator.enquiry.reason.EnquiryReasonsActivity
import de.miritra.brarator.enquiry.type.EnquiryTypesActivity
import java.util.UUID

class EnquiryCreateActivity : ToolbarActivity(), UserInputScreen {
	companion object {

		/**
		 * These keys must match the ones the getters below read. Null type, kind or reason ids are
		 * stored as null and read back as null.
		 */
		fun createArguments(contractId: UUID, categoryId: UUID, typeId: UUID?, kindId: UUID?, reasonId: UUID?) = Bundle().apply {
			putSerializable("contractId", contractId)
			putSerializable("categoryId", categoryId)
			putSerializable("typeId", typeId)
			putSerializable("kindId", kindId)
			putSerializable("reasonId", reasonId)
		}

	}

	/**
	 * The contract and category ids are required. The `!!` throws if an extra is missing or is not
	 * a UUID. Each getter reads the intent again on every access. It uses the typed lookup on API
	 * 33 and above, and a safe cast on older versions.
	 */
	private val categoryId: UUID get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("categoryId", UUID::class.java) else intent.getSerializableExtra("categoryId") as? UUID)!!
	private val contractId: UUID get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("contractId", UUID::class.java) else intent.getSerializableExtra("contractId") as? UUID)!!
	/**
	 * A missing extra gives null, which means that step was skipped.
	 */
	private val kindId: UUID? get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("kindId", UUID::class.java) else intent.getSerializableExtra("kindId") as? UUID
	private val reasonId: UUID? get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("reasonId", UUID::class.java) else intent.getSerializableExtra("reasonId") as? UUID
	private val typeId: UUID? get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("typeId", UUID::class.java) else intent.getSerializableExtra("typeId") as? UUID

	override fun createContentFragment(): Fragment =
		EnquiryCreateFragment.newInstance(contractId, categoryId, typeId, kindId, reasonId)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setTitle(R.string.title_enquiry_create)
	}

	/**
	 * If the content fragment is missing or of another type, this does nothing.
	 */
	override fun resetUserInput() {
		(contentFragment as? EnquiryCreateFragment)?.resetUserInput()
	}

	override fun setUserInputListener(callback: UserInputScreen.ConfirmListener) {
		(contentFragment as? EnquiryCreateFragment)?.setUserInputListener(callback)
	}

	/**
	 * It reports false when there is no EnquiryCreateFragment to ask.
	 */
	override fun hasUnsavedInput(): Boolean {
		return (contentFragment as? EnquiryCreateFragment)?.hasUnsavedInput() ?: false
	}

	override fun getSupportParentActivityIntent() = Intent(
		this,
		when {
			// The order of the checks matters, because the deepest step set wins. For example, a
			// set type and kind with a null reason gives EnquiryKindsActivity.
			reasonId != null -> EnquiryReasonsActivity::class
			kindId != null -> EnquiryKindsActivity::class
			typeId != null -> EnquiryTypesActivity::class
			else -> EnquiryCategoriesActivity::class
		}.java
	).apply {
		val bundle = when {
			// The `!!` assumes a reason id always comes with a kind id and a type id, and that a
			// kind id always comes with a type id. Otherwise it throws.
			reasonId != null -> EnquiryReasonsActivity.createArguments(contractId, categoryId, typeId!!, kindId!!)
			kindId != null -> EnquiryKindsActivity.createArguments(contractId, categoryId, typeId!!)
			typeId != null -> EnquiryTypesActivity.createArguments(contractId, categoryId)
			else -> EnquiryCategoriesActivity.createArgs(contractId)
		}
		putExtras(bundle)
		// This stops the transition animation when going up.
		addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
	}

}
