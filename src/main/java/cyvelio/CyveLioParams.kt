/*
 * Carries a contract id, IBAN and IBAN information as a Parcelable. writeToParcel writes the UUID
 * as a serializable, then the IBAN string, then lets the information object append its own fields.
 * ParamsCreator reads them back in that same order.
 */
package cyvelio

import android.os.Parcel
import android.os.Parcelable
import de.miritra.brarator.bankingdetails.IbanInformation
import java.util.UUID

data class CyveLioParams(
    val contractId: UUID,
    val iban: String,
    val information: IbanInformation
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(contractId)
        out.writeString(iban)
        information.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CyveLioParams> = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<CyveLioParams> {
        /**
         * The reads must match the write order. readString is asserted non-null because
         * writeToParcel writes the non-null IBAN.
         */
        override fun createFromParcel(parcel: Parcel): CyveLioParams {
            return CyveLioParams(
                parcel.readSerializable() as UUID,
                parcel.readString()!!,
                IbanInformation.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CyveLioParams?> {
            return arrayOfNulls(size)
        }
    }
}
