/*
 * Room entity for a badge row loaded from the profile/badges endpoint, with Gson filling the
 * exposed display fields. Rows whose virtualBadgeId is set are what BadgesDao treats as profile
 * badges, and toChipItems turns lists of them into chips.
 */
package com.daltavia.bfantastic.app.application.db.models.badge

import androidx.room.Entity
import androidx.room.Index
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadge
import com.daltavia.bfantastic.app.application.models.annotations.ParentId
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*
    This class represents Badge object from endpoint:

    profile/badges
 */
@Entity(tableName = Badge.TABLE_NAME,
        indices = [Index("id")])
class Badge : FOSBaseServerModel() {

    /**
     * The column name matches COLUMN_VIRTUAL_BADGE_ID and the DAO's null filter, so renaming one
     * without the others breaks both queries.
     */
    @ParentId(columnName = "virtual_badge_id",
            parentClass = VirtualBadge::class)
    var virtualBadgeId: Long? = null


    var virtualBadgeType : VirtualBadgeType? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("icon_url")
    var iconURL: String? = null

    @Expose
    @SerializedName("icon_color")
    var iconColor: String? = null

    @Expose
    @SerializedName("count_formatted")
    var countFormatted: String? = null

    @Expose
    @SerializedName("count_color")
    var countColor: String? = null

    @Expose
    @SerializedName("text_color")
    var textColor: String? = null

    /**
     * May hold an unparseable string; toChipItems falls back to white in that case.
     */
    @Expose
    @SerializedName("background_color")
    var backgroundColor: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null



    companion object {
        const val TABLE_NAME = "Badges"
        const val COLUMN_VIRTUAL_BADGE_ID = "virtual_badge_id"

        private const val REST_API_PATH = "profile/badges"
    }

    /**
     * Returns the same endpoint path as getPath, so object and list requests share one URL.
     */
    override fun getObjectPath(): String {
        return REST_API_PATH
    }

    override fun getPath(): String {
        return REST_API_PATH
    }

    enum class VirtualBadgeType {
        Skill,
        Compliment
    }


}
