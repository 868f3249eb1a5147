/*
 * Hosts a contract selection screen whose content is set by intent extras. buildBundle writes the
 * extras, the read properties parse them back, and createContentFragment passes them to
 * ContractSelectFragment. The same extras decide where Up navigation leads: a tab of MainActivity,
 * or a contract selection without a type filter.
 */
package de.miritra.brarator.contract.select

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import app.base.getBooleanOrNull
import app.home.HomeTab
import contract.select.ContractSelectTarget
import de.miritra.brarator.main.MainActivity
import java.util.UUID

/**
 * Activity for contract selection for all kinds of purposes.
 */
class ContractSelectActivity : ToolbarActivity() {

    companion object {
        /**
         * representation is stored only when non-null, so a reader can tell a missing value from
         * false. contractTypeId is stored even when null.
         */
        fun buildBundle(
            target: ContractSelectTarget,
            contractTypeId: UUID? = null,
            representation: Boolean? = null,
            backwards: Boolean = false,
        ): Bundle = Bundle().apply {
            putSerializable("target", target)
            putSerializable("contractType", contractTypeId)
            representation?.let { putSerializable("representation", it) }
            putBoolean("backwards", backwards)
        }
    }

    /**
     * Android 13 and later use the typed getSerializableExtra overload. Older versions cast the
     * untyped result, which gives null if the type is wrong.
     */
    @Suppress("DEPRECATION")
    private val readContractTypeId: UUID?
        get() = if (SDK_INT >= TIRAMISU) {
            intent.getSerializableExtra("contractType", UUID::class.java)
        } else {
            intent.getSerializableExtra("contractType") as? UUID
        }

    /**
     * The target extra is required: a missing or wrongly typed value throws at the non-null
     * assertion.
     */
    @Suppress("DEPRECATION")
    private val readTarget: ContractSelectTarget
        get() = (if (SDK_INT >= TIRAMISU) {
            intent.getSerializableExtra("target", ContractSelectTarget::class.java)
        } else {
            intent.getSerializableExtra("target") as? ContractSelectTarget
        })!!

    private val readBackwards: Boolean
        get() = intent.getBooleanExtra("backwards", false)

    /**
     * Read through getBooleanOrNull on the extras bundle; if the intent has no extras at all, the
     * result is null.
     */
    private val readRepresentation: Boolean?
        get() = intent.extras?.getBooleanOrNull("representation")

    override fun createContentFragment(): Fragment {
        return ContractSelectFragment.newInstance(readTarget, readContractTypeId, readRepresentation, readBackwards)
    }

    override fun getSupportParentActivityIntent(): Intent {
        var parentIntent = Intent(this, MainActivity::class.java)
        when (readTarget) {
            ContractSelectTarget.CONTRACT -> {
                // Up from a list filtered by type leads to the unfiltered contract list, marked as
                // backwards. Without a type it leads to the living tab.
                if (readContractTypeId != null) {
                    parentIntent = Intent(this, ContractSelectActivity::class.java).apply {
                        putExtras(buildBundle(ContractSelectTarget.CONTRACT, backwards = true))
                    }
                } else {
                    parentIntent.putExtras(MainActivity.createExtras(HomeTab.LIVING))
                }
            }

            ContractSelectTarget.SELF_SERVICE -> {
                parentIntent.putExtras(MainActivity.createExtras(HomeTab.LIVING))
            }

            ContractSelectTarget.ENQUIRY, ContractSelectTarget.DAMAGE_REPORT -> {
                parentIntent.putExtras(MainActivity.createExtras(HomeTab.ENQUIRIES))
            }

            ContractSelectTarget.CONTACTS -> {
                parentIntent.putExtras(MainActivity.createExtras(HomeTab.START))
            }

            else -> {}
        }
        // The Up transition runs without an animation.
        parentIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        return parentIntent
    }
}
