/*
 * Carries the contract id, amount and date for payout confirmation between Android components as a
 * Parcelable. writeToParcel and ParamsCreator must handle the fields in the same order.
 */
package payout.confirm

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.UUID

data class PayoutRequestConfirmParams(
    val contractId: UUID,
    val amount: Int,
    val date: Date
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayoutRequestConfirmParams> = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<PayoutRequestConfirmParams> {
        /**
         * Fields are read in write order: UUID, then Int, then Date. Changing either side alone
         * breaks unparceling.
         */
        override fun createFromParcel(source: Parcel) = PayoutRequestConfirmParams(
            source.readSerializable() as UUID,
            source.readInt(),
            source.readSerializable() as Date
        )

        override fun newArray(size: Int): Array<PayoutRequestConfirmParams?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(contractId)
        dest.writeInt(amount)
        dest.writeSerializable(date)
    }
}
