/*
 * Converts nullable epoch-millisecond Long values to and from Date objects for Room.
 */
package app.data.db.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun toDate(millis: Long?) = millis?.let(::Date)

    @TypeConverter
    fun toMillis(date: Date?) = date?.time
}
