/*
 * Registration data holding a code, last name, email, password, a digital documents choice and an
 * optional birthday string, convertible to JSON and writable to a Parcel. The secondary
 * constructor turns a Date into that string. writeToParcel and ParcelCreator must keep the same
 * field order.
 */
package de.miritra.brarator.register

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
data class RegisterTenant(
    val registerCode: String,
    val lastName: String,
    val email: String,
    val password: String,
    val digitalDocuments: Boolean,
    val birthday: String?
) : Parcelable {

    /**
     * Takes birthday third and as a Date. A Date for 5 March 1990 becomes 1990-03-05, with the day
     * taken in the default time zone; null stays null.
     */
    constructor(
            registerCode: String,
            lastName: String,
            birthday: Date?,
            email: String,
            password: String,
            digitalDocuments: Boolean
    ) : this(
            registerCode,
            lastName,
            email,
            password,
            digitalDocuments,
            birthday?.let {
                // ASCII digits whatever the default locale, as the server parses the date.
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it)
            }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(registerCode)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(password)
        // The flag is stored as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (digitalDocuments) 1 else 0)
        dest.writeString(birthday)
    }

    companion object {
        @Suppress("CONSTANT_UPPERCASE")
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterTenant> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RegisterTenant> {
        override fun createFromParcel(source: Parcel): RegisterTenant {
            return RegisterTenant(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<RegisterTenant?> {
            return arrayOfNulls(size)
        }
    }
}
