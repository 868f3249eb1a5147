/*
 * Carries the exemption request inputs as a Parcelable so they can be passed between Android
 * components. equals and hashCode compare all four fields, and writeToParcel and ParamsCreator
 * must handle the fields in the same order.
 */
package app.exemption

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class ExemptionRequestParams(
    val single: Boolean,
    val amount: Int,
    val startDate: Date,
    val endDate: Date?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExemptionRequestParams) return false

        if (single != other.single) return false
        if (amount != other.amount) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: single=true gives 1, and amount=5 then gives 31*1+5=36 before the two dates are
        // mixed in.
        var result = if (single) 1 else 0
        result = 31 * result + amount.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + (endDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TaxExemptionRequestConfirmParams(single=$single, amount=$amount, startDate=$startDate, endDate=$endDate)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The fields are written in the exact order that createFromParcel reads them, so changing
        // one side alone would misread the parcel.
        out.writeInt(if (single) 1 else 0)
        out.writeInt(amount)
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
    }

    class ParamsCreator : Parcelable.Creator<ExemptionRequestParams> {
        override fun createFromParcel(parcel: Parcel): ExemptionRequestParams {
            return ExemptionRequestParams(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<ExemptionRequestParams?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which the Parcelable mechanism looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExemptionRequestParams> = ParamsCreator()
    }
}
