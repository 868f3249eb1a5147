/*
 * Lets Room store Date values as epoch-millisecond Long timestamps and UUID values as strings,
 * converting both ways, with null passing through as null.
 */
package app.converter

import androidx.room.TypeConverter
import java.util.Date
import java.util.UUID

class TypeConverters {

    @TypeConverter
    fun dateToTimestamp(value: Date?): Long? = value?.time

    @TypeConverter
    fun timestampToDate(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun stringToUuid(value: String?): UUID? = value?.let(UUID::fromString)

    @TypeConverter
    fun uuidToString(value: UUID?): String? = value?.toString()
}
