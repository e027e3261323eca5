/*
 * Defines the Room entity for a virtual badge, filled from JSON by Gson and stored in the
 * VirtualBadges table. Its skills and compliments are both Badge rows linked through their virtual
 * badge id. When either list is null or empty on read, it is rebuilt from getChildObjects and
 * filtered by each badge's virtualBadgeType. The same path string serves both getPath and
 * getObjectPath.
 */
package com.daltavia.bfantastic.app.application.db.models.virtualbadge

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Relation
import com.daltavia.bfantastic.app.application.db.models.badge.Badge
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.images.VirtualBadgeImages
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = VirtualBadge.TABLE_NAME)
class VirtualBadge : FOSBaseServerModel() {

    companion object {
        const val TABLE_NAME = "VirtualBadges"
        private const val REST_API_PATH = "virtual_badge"
    }

    @SerializedName("full_name")
    @Expose
    var fullName : String? = null

    @SerializedName("contractor_unit_type")
    @Expose
    var contractorUnitType : String? = null

    @SerializedName("rating")
    @Expose
    var rating : Double? = null

    /**
     * Because it is embedded, the image URL fields are stored as columns of this table rather than
     * in a separate one.
     */
    @Embedded
    @SerializedName("image_urls")
    @Expose
    var imageUrls : VirtualBadgeImages? = null

    @get:Relation(
        parentColumn = FOSBaseServerModel.COLUMN_PRIMARY,
        entityColumn = Badge.COLUMN_VIRTUAL_BADGE_ID
    )
    @SerializedName("skills")
    @Expose
    var skills : List<Badge>? = null
        get() {
            // An empty list counts as missing, so a badge with no skills calls getChildObjects
            // again on every read. A non-empty result stays cached in the field.
            if (field == null || field!!.isEmpty()) {
                val childObjects = getChildObjects(Badge::class.java)
                field =
                    childObjects.filter { it.virtualBadgeType == Badge.VirtualBadgeType.Skill }
            }
            return field
        }

    @get:Relation(
        parentColumn = FOSBaseServerModel.COLUMN_PRIMARY,
        entityColumn = Badge.COLUMN_VIRTUAL_BADGE_ID
    )
    @SerializedName("compliments")
    @Expose
    var compliments : List<Badge>? = null
        get() {
            if (field == null || field!!.isEmpty()) {
                val childObjects = getChildObjects(Badge::class.java)
                field = childObjects
                    .filter { it.virtualBadgeType == Badge.VirtualBadgeType.Compliment }
            }
            return field
        }

    override fun getPath(): String? {
        return REST_API_PATH
    }

    override fun getObjectPath(): String? {
        return REST_API_PATH
    }
}
