/*
 * Holds six optional image strings for a virtual badge, read from and written to JSON under
 * snake_case keys; @Expose lets each field take part when Gson only handles exposed fields.
 */
package com.daltavia.bfantastic.app.application.db.models.virtualbadge.images

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves that image null.
 */
class VirtualBadgeImages: FOSBaseSerializableModel() {

    @Expose
    @SerializedName("qr_code")
    var qrCode: String? = null

    @Expose
    @SerializedName("avatar")
    var avatar: String? = null

    @Expose
    @SerializedName("cord_front")
    var cordFront: String? = null

    @Expose
    @SerializedName("cord_rear")
    var cordRear: String? = null

    @Expose
    @SerializedName("card_branding_bottom")
    var cardBrandingBottom: String? = null

    @Expose
    @SerializedName("card_branding_top")
    var cardBrandingTop: String? = null
}
