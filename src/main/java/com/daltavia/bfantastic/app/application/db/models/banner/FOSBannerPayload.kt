/*
 * Room entity for a banner's payload, linked to its FOSBanner through banner_id.
 */
package com.daltavia.bfantastic.app.application.db.models.banner

import androidx.room.Entity
import androidx.room.Index
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist
import com.daltavia.bfantastic.app.application.models.annotations.ParentId
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(
        tableName = FOSBannerPayload.TABLE_NAME,
        indices = [Index("banner_id")]
)
class FOSBannerPayload : FOSBaseDatabaseModel() {

    @ParentId(columnName = "banner_id",
            parentClass = FOSBanner::class)
    /**
     * Indexed, so payload lookups by banner stay fast.
     */
    var bannerId: Long? = null

    @Expose
    @SerializedName("checklist")
    var checklist: FOSJobChecklist? = null
    get(){
        // The getter ignores the backing field and returns the result of getChildObject, so a
        // value assigned to checklist is not what later reads return.
        return getChildObject(FOSJobChecklist::class.java)
    }

    companion object {

        const val TABLE_NAME = "BannerPayloads"
    }
}
