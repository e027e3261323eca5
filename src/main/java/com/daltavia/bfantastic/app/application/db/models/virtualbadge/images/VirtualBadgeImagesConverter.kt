package com.daltavia.bfantastic.app.application.db.models.virtualbadge.images

import androidx.room.TypeConverter
import com.daltavia.bfantastic.app.application.utils.FOSUtils

/**
 * Stores the badge's image URLs as one JSON text column, null as SQL NULL.
 */
class VirtualBadgeImagesConverter {

    @TypeConverter
    fun badgeImagesToString(value: VirtualBadgeImages?): String? {
        return value?.let { FOSUtils.getGson().toJson(it) }
    }

    @TypeConverter
    fun stringToBadgeImages(value: String?): VirtualBadgeImages? {
        return value?.let { FOSUtils.getGson().fromJson(it, VirtualBadgeImages::class.java) }
    }
}
