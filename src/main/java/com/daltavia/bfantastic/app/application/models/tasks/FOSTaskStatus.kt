/*
 * Open or closed task state, read from the JSON strings "open" and "closed".
 */
package com.daltavia.bfantastic.app.application.models.tasks

import com.google.gson.annotations.SerializedName

enum class FOSTaskStatus {

    @SerializedName("open")
    OPEN,

    @SerializedName("closed")
    CLOSED

}
