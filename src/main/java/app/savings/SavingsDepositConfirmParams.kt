/*
 * Carries the inputs for confirming a savings deposit across a Parcel. writeToParcel and CREATOR
 * must keep the same field order and types.
 */
package app.savings

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.UUID

data class SavingsDepositConfirmParams(
    val contractId: UUID,
    val currentAmount: String?,
    val newAmount: Int,
    val date: Date
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Read order in createFromParcel must match this write order exactly, or fields will be
        // misread.
        out.writeSerializable(contractId)
        out.writeString(currentAmount)
        out.writeInt(newAmount)
        out.writeSerializable(date)
    }

    /**
     * Named CREATOR because the Parcelable mechanism finds the creator by that field name.
     */
    companion object CREATOR : Parcelable.Creator<SavingsDepositConfirmParams> {
        override fun createFromParcel(parcel: Parcel) = SavingsDepositConfirmParams(
            contractId = parcel.readSerializable() as UUID,
            currentAmount = parcel.readString(),
            newAmount = parcel.readInt(),
            date = parcel.readSerializable() as Date
        )

        override fun newArray(size: Int): Array<SavingsDepositConfirmParams?> = arrayOfNulls(size)
    }
}
