/*
 * Room converters that store BrowsingItemType by its constant name; reading an unknown name makes
 * valueOf throw.
 */
package com.dranotix.mobile.core.data.util

import androidx.room.TypeConverter
import com.dranotix.mobile.core.domain.model.BrowsingItemType

class ItemTypeConverter {
    @TypeConverter
    fun fromItemType(value: BrowsingItemType): String = value.name

    @TypeConverter
    fun toItemType(value: String): BrowsingItemType = BrowsingItemType.valueOf(value)

}
