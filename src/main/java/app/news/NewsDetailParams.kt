/*
 * Carries a news id and a fetch flag as a Parcelable, so they can be written to a Parcel and
 * rebuilt from it.
 */
package app.news

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class NewsDetailParams(
    val id: UUID,
    val fetchIfMissing: Boolean
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: the UUID as a Serializable, then
     * the flag as an int, where any nonzero value means true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as UUID,
        parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeInt(if (fetchIfMissing) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NewsDetailParams> {
        override fun createFromParcel(parcel: Parcel) = NewsDetailParams(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NewsDetailParams>(size)
    }
}
