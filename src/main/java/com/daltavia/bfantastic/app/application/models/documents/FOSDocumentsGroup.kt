/*
 * Groups FOSDocument entries under a service id; private setters leave assignment to Gson, and
 * either field stays null if absent.
 */
package com.daltavia.bfantastic.app.application.models.documents

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FOSDocumentsGroup {
    @SerializedName("service_id")
    @Expose
    var serviceId: Int? = null
        private set

    @SerializedName("documents")
    @Expose
    var documents: MutableList<FOSDocument>? = null
        private set
}
