/*
 * Gson model of a single note on a task, holding its text, its author and the side it came from.
 * FOSTask.getNotes also builds one in memory from the task's description.
 */
package com.daltavia.bfantastic.app.application.models.tasks

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FOSTaskNote: FOSBaseResourceModel() {

    @SerializedName("source")
    @Expose
    var source: FOSTaskSource? = null

    @SerializedName("author")
    @Expose
    var author: String? = null

    @SerializedName("text")
    @Expose
    var text: String? = null

    override fun getPath(): String {
        return API_PATH
    }

    companion object {
        const val API_PATH = "notes"
    }

}
