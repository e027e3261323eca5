/*
 * Holds a profile frame's name, label background colour, label image URL and splash image URL.
 * Each is nullable and mapped by Gson from a snake_case JSON key.
 */
package com.daltavia.bfantastic.app.application.db.models.profile.frame

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProfileFrame(

    @SerializedName("name")
    @Expose
    val name: String? = null,

    @SerializedName("label_background_color")
    @Expose
    val labelBackgroundColor: String? = null,

    @SerializedName("label_background_image_url")
    @Expose
    val labelBackgroundImageURL: String? = null,

    @SerializedName("splash_image_url")
    @Expose
    val splashImageURL: String? = null,

)
