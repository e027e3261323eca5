/*
 * Lets Room store a ProfileFrame in one text column by turning it into JSON and back with the
 * app's shared Gson.
 */
package com.daltavia.bfantastic.app.application.db.models.profile.frame

import androidx.room.TypeConverter
import com.daltavia.bfantastic.app.application.utils.FOSUtils

class ProfileFrameConverter {

    @TypeConverter
    fun profileFrameToString(value: ProfileFrame?): String? {
        // A null frame or null string gives null without calling Gson.
        return value?.let { FOSUtils.getGson().toJson(it) }
    }

    @TypeConverter
    fun stringToProfileFrame(value: String?): ProfileFrame? {
        return value?.let { FOSUtils.getGson().fromJson(it, ProfileFrame::class.java) }
    }
}
