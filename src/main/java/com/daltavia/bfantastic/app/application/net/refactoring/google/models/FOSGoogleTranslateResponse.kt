/*
 * Top-level Gson model of a translate response, wrapping a nullable data object.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.google.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FOSGoogleTranslateResponse(
    @field:Expose @field:SerializedName("data") val data: FOSGoogleTranslateData?)
