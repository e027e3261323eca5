/*
 * Gson model of an available instance, holding a name and a server URL. The collection path and
 * the single-object path both return the same segment.
 */
package com.daltavia.bfantastic.app.application.models.instance

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AvailableInstance: FOSBaseResourceModel() {

    companion object {
        private const val API_PATH = "available_instances"
    }

    override fun getPath(): String = API_PATH
    override fun getObjectPath(): String = API_PATH

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("server_url")
    @Expose
    var serverURL: String? = null

}
