/*
 * Room converter that stores Badge.VirtualBadgeType as its enum ordinal and restores it by index
 * into values(). Null maps to null both ways, and a number past the last constant throws.
 */
package com.daltavia.bfantastic.app.application.db.converters

import androidx.room.TypeConverter
import com.daltavia.bfantastic.app.application.db.models.badge.Badge

class VirtualBadgeTypeConverter {

    @TypeConverter
    fun virtualBadgeTypeToInt(value : Badge.VirtualBadgeType?) : Int? {

        return value?.ordinal
    }

    @TypeConverter
    fun intToVirtualBadgeType(value : Int?) : Badge.VirtualBadgeType? {

        if(value == null) return null

        return Badge.VirtualBadgeType.values()[value]
    }
}
