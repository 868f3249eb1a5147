/*
 * Describes an attachment that carries either a Uri or a download path, and passes it across
 * Android parcels by writing its five fields in a fixed order that createFromParcel reads back the
 * same way.
 */
package app.enquiry

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class AttachmentItem(
    val displayName: String,
    val filename: String,
    val mimeType: String?,
    val downloadPath: String?,
    val file: Uri?,
) : Parcelable {
    
    /**
     * Builds an item backed only by a Uri, leaving downloadPath null.
     */
    constructor(displayName: String, filename: String, mimeType: String?, file: Uri) : 
        this(displayName, filename, mimeType, null, file)
    
    /**
     * Builds an item backed only by a download path, leaving file null.
     */
    constructor(displayName: String, filename: String, mimeType: String?, downloadPath: String) : 
        this(displayName, filename, mimeType, downloadPath, null)
    
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(filename)
        parcel.writeString(mimeType)
        parcel.writeString(downloadPath)
        parcel.writeParcelable(file, flags)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AttachmentItem> {

        override fun createFromParcel(parcel: Parcel): AttachmentItem {
            return AttachmentItem(
                displayName = parcel.readString()!!,
                filename = parcel.readString()!!,
                mimeType = parcel.readString(),
                downloadPath = parcel.readString(),
                file = parcel.readParcelable(AttachmentItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AttachmentItem?> {
            return arrayOfNulls(size)
        }

    }
}
