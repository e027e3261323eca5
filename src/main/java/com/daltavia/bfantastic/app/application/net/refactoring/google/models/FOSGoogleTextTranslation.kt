/*
 * Gson model for one translated text entry.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.google.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FOSGoogleTextTranslation(
    @field:Expose @field:SerializedName("translatedText") val translatedText: String?) {

    /**
     * Declared in the body rather than the constructor, so data-class equals, hashCode and
     * toString ignore it.
     */
    var translatedLanguageCode: String? = null

}
