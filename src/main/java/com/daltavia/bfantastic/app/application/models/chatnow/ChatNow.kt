/*
 * Configures a chat prompt with the screens it appears on, its title, its Button and a remind
 * interval, each read from the JSON key beside it.
 */
package com.daltavia.bfantastic.app.application.models.chatnow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatNow(
    @Expose
    @SerializedName("positions") var positions: List<Position>?,
    @Expose
    @SerializedName("title") var title: String?,
    @Expose
    @SerializedName("button") var button: Button?,
    @Expose
    @SerializedName("remind_interval") var remindInterval: Long?
) {
    /**
     * Gson maps jobs_list, job_details and job_info to these constants, and an unknown string
     * becomes null.
     */
    enum class Position {
        @Expose
        @SerializedName("jobs_list")
        JobsList,
        @Expose
        @SerializedName("job_details")
        JobDetails,
        @Expose
        @SerializedName("job_info")
        JobInfo
    }
}
