/*
 * Holds a document link with its URL, an analytics key and a titleKey that the title getter passes
 * to FOSStringUtils.getStringByName on each read.
 */
package com.daltavia.bfantastic.app.application.models.documents

import com.daltavia.bfantastic.app.application.utils.FOSStringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FOSDocument {
    @SerializedName("title_key")
    @Expose
    var titleKey: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

    @SerializedName("analytics_key")
    @Expose
    var analyticsKey: String? = null

    val title: String
        get() = FOSStringUtils.getStringByName(titleKey)

    /**
     * A null titleKey yields false instead of failing, and only an exact info_dialog_help match
     * gives true.
     */
    val isHelpDocument: Boolean
        get() = titleKey?.equals(KEY_HELP) ?: false

    companion object {
        const val KEY_HELP = "info_dialog_help"
    }
}
