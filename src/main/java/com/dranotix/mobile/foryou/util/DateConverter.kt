/*
 * Room type converter that stores a Date as its epoch-millisecond Long and reads it back, passing
 * null through in both directions.
 */
package com.dranotix.mobile.foryou.util

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(value) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
