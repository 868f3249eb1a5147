/*
 * Holds four required strings, bic, bankName, postalCode and city, which Moshi can read and
 * Android can pass in a Parcel. writeToParcel and Creator must use the same field order.
 */
package de.miritra.brarator.bankingdetails

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IbanInformation(
    val bic: String,
    val bankName: String,
    val postalCode: String,
    val city: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bic)
        out.writeString(bankName)
        out.writeString(postalCode)
        out.writeString(city)
    }

    class Creator : Parcelable.Creator<IbanInformation> {

        /**
         * Each readString result is forced non-null, so a parcel with a null or missing string
         * throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): IbanInformation =
            IbanInformation(
                bic = parcel.readString()!!, bankName = parcel.readString()!!,
                postalCode = parcel.readString()!!, city = parcel.readString()!!
            )

        override fun newArray(length: Int): Array<IbanInformation?> =
            arrayOfNulls(length)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IbanInformation> = Creator()
    }
}
