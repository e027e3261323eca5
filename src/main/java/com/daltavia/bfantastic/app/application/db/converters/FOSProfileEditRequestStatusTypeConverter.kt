/*
 * Room converter that stores FOSProfileEditRequestStatus.Type as its enum ordinal and turns it
 * back, with null passing through in both directions.
 */
package com.daltavia.bfantastic.app.application.db.converters

import androidx.room.TypeConverter
import com.daltavia.bfantastic.app.application.db.models.profile.editrequeststatus.FOSProfileEditRequestStatus

class FOSProfileEditRequestStatusTypeConverter {

    @TypeConverter
    fun profileEditRequestStatusTypeToInt(value : FOSProfileEditRequestStatus.Type?) : Int? {

        return value?.ordinal
    }

    @TypeConverter
    fun intToProfileEditRequestStatusType(value : Int?) : FOSProfileEditRequestStatus.Type? {

        if(value == null) return null

        // Index lookup: 1 gives the second constant, and a number past the last constant throws.
        // Reordering the constants changes what already-stored numbers mean.
        return FOSProfileEditRequestStatus.Type.values()[value]
    }
}
