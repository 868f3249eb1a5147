/*
 * Shows the bank-change screen. Callers build its extras with createBundle, and the activity reads
 * them back through getters that insist on non-null values, handing all four to CyveLioFragment as
 * the content. Up navigation goes back to CheckIbanActivity for the same contract, with no
 * animation.
 */
package de.miritra.brarator.bankingdetails.change

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.bankingdetails.IbanInformation
import de.miritra.brarator.bankingdetails.checkiban.CheckIbanActivity
import java.util.UUID

class CyveLioActivity : ToolbarActivity() {

    companion object {

        /**
         * The keys used here must match the ones the getters below read. A missing key makes the
         * matching getter throw a NullPointerException when it is first read.
         */
        fun createBundle(contractId: UUID, iban: String, result: IbanInformation, accountHolderName: String): Bundle {
            return Bundle().apply {
                putSerializable("contract_id", contractId)
                putString("iban", iban)
                putString("account_holder", accountHolderName)
                putParcelable("result", result)
            }
        }

    }

    private val accountHolder: String get() = intent.getStringExtra("account_holder")!!

    private val contractId: UUID
        get() {
            // The typed overload only exists from API 33 on
            val extra: UUID? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("contract_id", UUID::class.java)
            } else {
                // The safe cast yields null if the extra is not a UUID, so the !! below throws
                // instead of a ClassCastException.
                intent.getSerializableExtra("contract_id") as? UUID
            }
            return extra!!
        }

    private val iban: String get() = intent.getStringExtra("iban")!!

    private val ibanInformation: IbanInformation
        get() {
            // The typed overload only exists from API 33 on
            val extra: IbanInformation? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("result", IbanInformation::class.java)
            } else {
                intent.getParcelableExtra<android.os.Parcelable>("result") as? IbanInformation
            }
            return extra!!
        }

    /**
     * These getters hold no cached value and read the intent again on each access.
     */
    override fun createContentFragment(): Fragment {
        return CyveLioFragment.newInstance(contractId, iban, ibanInformation, accountHolder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.action_change_bank)
    }

    override fun getSupportParentActivityIntent(): Intent {
        return Intent(this, CheckIbanActivity::class.java).apply {
            // The contract id is passed on with null as the second argument.
            putExtras(CheckIbanActivity.createArguments(contractId, null))
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

}
