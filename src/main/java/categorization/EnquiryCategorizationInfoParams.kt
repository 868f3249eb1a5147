/*
 * Carries the IDs of an enquiry categorization plus a completion flag in a form Android can pass
 * through a Parcel. writeToParcel and ParamsCreator.createFromParcel work as a pair: the first
 * writes the five UUIDs and then the flag, and the second reads them back in the same order to
 * rebuild an equal instance. equals and hashCode compare all six fields.
 */
package categorization

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

class EnquiryCategorizationInfoParams(
    val contractId: UUID,
    val categoryId: UUID,
    val typeId: UUID?,
    val kindId: UUID?,
    val reasonId: UUID?,
    val complete: Boolean,
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly. A Parcel stores no
     * field names, so swapping two writes would swap those IDs on the receiving side. Null
     * optional IDs are written as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(contractId)
        out.writeSerializable(categoryId)
        out.writeSerializable(typeId)
        out.writeSerializable(kindId)
        out.writeSerializable(reasonId)
        // The flag is stored as 1 or 0, and createFromParcel treats any non-zero value as true.
        out.writeInt(if (complete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnquiryCategorizationInfoParams) return false

        if (contractId != other.contractId) return false
        if (categoryId != other.categoryId) return false
        if (typeId != other.typeId) return false
        if (kindId != other.kindId) return false
        if (reasonId != other.reasonId) return false
        if (complete != other.complete) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contractId.hashCode()
        result = 31 * result + categoryId.hashCode()
        // A null optional ID adds 0 to the hash.
        result = 31 * result + (typeId?.hashCode() ?: 0)
        result = 31 * result + (kindId?.hashCode() ?: 0)
        result = 31 * result + (reasonId?.hashCode() ?: 0)
        result = 31 * result + (if (complete) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "EnquiryCategorizationInfoParams(contractId=$contractId, categoryId=$categoryId, typeId=$typeId, kindId=$kindId, reasonId=$reasonId, complete=$complete)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EnquiryCategorizationInfoParams> = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<EnquiryCategorizationInfoParams> {
        override fun createFromParcel(parcel: Parcel): EnquiryCategorizationInfoParams {
            return EnquiryCategorizationInfoParams(
                parcel.readSerializable() as UUID,
                parcel.readSerializable() as UUID,
                parcel.readSerializable() as UUID?,
                parcel.readSerializable() as UUID?,
                parcel.readSerializable() as UUID?,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<EnquiryCategorizationInfoParams?> {
            return arrayOfNulls(size)
        }
    }
}
