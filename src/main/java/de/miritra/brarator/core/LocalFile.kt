/*
 * Holds the metadata of a locally stored file (UUID, Uri, display name, MIME type, byte size). It
 * can be passed between Android components as a Parcelable or stored as JSON through
 * LocalFileJsonAdapter. Equality and hashing cover all five fields, and the parcel write and read
 * steps mirror each other field by field.
 */
package de.miritra.brarator.core

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.File
import java.util.UUID

/**
 * A file that exists only locally.
 */
@JsonClass(generateAdapter = true)
class LocalFile(
    val id: UUID,
    val file: Uri,
    val name: String,
    val mimeType: String,
    val size: Long,
) : Parcelable {

    /**
     * Uses only the Uri's path component, so any scheme or authority is dropped and a Uri without
     * a path throws NullPointerException.
     */
    fun toFile(): File {
        return File(file.path!!)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalFile) return false

        if (id != other.id) return false
        if (file != other.file) return false
        if (name != other.name) return false
        if (mimeType != other.mimeType) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + file.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalFile(id=$id, file=$file, name=$name, mimeType=$mimeType, size=$size)"
    }

    /** Parcelable API */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel (id, file, name, mimeType,
        // size); reordering either side assigns values to the wrong fields.
        out.writeSerializable(id)
        out.writeParcelable(file, flags)
        out.writeString(name)
        out.writeString(mimeType)
        out.writeLong(size)
    }

    companion object {
        /** Parcelable API */
        @JvmField
        val CREATOR = ParcelCreator()

        /** Parcelable API */
        class ParcelCreator : Parcelable.Creator<LocalFile> {
            // The casts and !! assume the parcel was written by writeToParcel, so a null name or
            // mimeType fails here.
            override fun createFromParcel(parcel: Parcel): LocalFile {
                return LocalFile(
                    id = parcel.readSerializable() as UUID,
                    file = parcel.readParcelable<Uri>(LocalFile::class.java.classLoader) as Uri,
                    name = parcel.readString()!!,
                    mimeType = parcel.readString()!!,
                    size = parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<LocalFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
