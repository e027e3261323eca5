/*
 * Describes a button as text, an optional Icon and a URL, each nullable so an absent JSON key
 * leaves it null.
 */
package com.daltavia.bfantastic.app.application.models.chatnow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Button (
    @Expose
    @SerializedName("text") val text: String?,
    @Expose
    @SerializedName("icon") val icon: Icon?,
    @Expose
    @SerializedName("url") val url: String?
)
