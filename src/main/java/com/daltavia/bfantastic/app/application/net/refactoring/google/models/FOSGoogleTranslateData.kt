/*
 * Gson model of a response's data object, carrying its translations list, which may be null.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.google.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FOSGoogleTranslateData(
    @field:Expose @field:SerializedName("translations") val translations: List<FOSGoogleTextTranslation>?)
