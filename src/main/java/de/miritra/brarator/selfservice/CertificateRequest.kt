/*
 * Holds a status and a message, read from JSON where the status arrives under the key status, and
 * passes through Parcels as two strings.
 */
package de.miritra.brarator.selfservice

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CertificateRequest(@Json(name = "status") val statusString: String, val message: String):
    Parcelable {
    enum class Status {
        SUCCESS, FAILURE, INFO
    }

    /**
     * Derived on each access, so "success" becomes SUCCESS, while a string naming no constant
     * makes valueOf throw IllegalArgumentException.
     */
    val status: Status
        get() = Status.valueOf(statusString.uppercase())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(statusString)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertificateRequest> = CertificateCreator()
    }

    class CertificateCreator : Parcelable.Creator<CertificateRequest> {
        /**
         * Reads in the order writeToParcel wrote, status then message, and a null string fails the
         * !! check.
         */
        override fun createFromParcel(source: Parcel): CertificateRequest {
            return CertificateRequest(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<CertificateRequest?> {
            return arrayOfNulls(size)
        }
    }
}
