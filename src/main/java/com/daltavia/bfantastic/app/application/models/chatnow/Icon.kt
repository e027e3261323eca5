/*
 * Holds an icon's name and URL, both nullable, read from JSON.
 */
package com.daltavia.bfantastic.app.application.models.chatnow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Icon (
    @Expose
    @SerializedName("name") val name: String?,
    @Expose
    @SerializedName("url") val url: String?
)
