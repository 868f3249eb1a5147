/*
 * Hosts the confirmation step for changing a savings rate. It reads the contract id, current
 * amount, new amount and date from its launching intent and passes them to the confirm fragment.
 * Callers fill that intent with createArguments, whose keys are the same property names the
 * getters read, so the two must stay in step. Up navigation leads to the change screen for the
 * same contract, not to whatever activity came before.
 */
package de.miritra.brarator.savings.savingsdeposit.confirm

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import app.savings.SavingsDepositConfirmParams
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.savings.savingsdeposit.change.SavingsDepositChangeActivity
import java.io.Serializable
import java.util.Date
import java.util.UUID

// Reads a serializable extra with the typed API where available, otherwise with a safe cast.
private inline fun <reified T : Serializable> Intent.serializable(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            // The class-checked overload returns null instead of throwing when the stored value is
            // not a T.
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as? T
        }

class SavingsDepositConfirmActivity : ToolbarActivity() {

    /**
     * Re-read from the intent on every access; the !! throws if the extra is missing, which
     * surfaces when the fragment is created or Up is pressed.
     */
    private val contractId: UUID
        get() = intent.serializable<UUID>(SavingsDepositConfirmParams::contractId.name)!!

    private val currentAmount: String?
        get() = intent.getStringExtra(SavingsDepositConfirmParams::currentAmount.name)

    /**
     * A missing extra yields 0 rather than failing.
     */
    private val newAmount: Int
        get() = intent.getIntExtra(SavingsDepositConfirmParams::newAmount.name, 0)

    private val date: Date
        get() = intent.serializable<Date>(SavingsDepositConfirmParams::date.name)!!

    override fun createContentFragment(): Fragment {
        return SavingsDepositConfirmFragment.create(
                contractId,
                currentAmount,
                newAmount,
                date
        )
    }

    companion object {
        /**
         * Keys come from SavingsDepositConfirmParams property names, matching the getters above; a
         * null currentAmount is stored as is.
         */
        fun createArguments(contractId: UUID,
                            currentAmount: String?,
                            newAmount: Int,
                            date: Date): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(SavingsDepositConfirmParams::contractId.name, contractId)
            bundle.putString(SavingsDepositConfirmParams::currentAmount.name, currentAmount)
            bundle.putInt(SavingsDepositConfirmParams::newAmount.name, newAmount)
            bundle.putSerializable(SavingsDepositConfirmParams::date.name, date)
            return bundle
        }
    }

    /**
     * Rebuilds the parent intent with this contract's id so the change screen reopens for the same
     * contract, without a transition animation.
     */
    override fun getSupportParentActivityIntent(): Intent {
        val intent = Intent(this@SavingsDepositConfirmActivity, SavingsDepositChangeActivity::class.java)
        val extras = SavingsDepositChangeActivity.createArguments(contractId)
        intent.putExtras(extras)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        return intent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_change_saving_rate)
    }
}
