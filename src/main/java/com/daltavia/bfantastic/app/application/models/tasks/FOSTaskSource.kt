/*
 * Direction of a task or note, either from me or for me. Each value pairs its JSON name with a
 * display string resource and a matching raw value.
 */
package com.daltavia.bfantastic.app.application.models.tasks

import com.daltavia.bfantastic.R
import com.google.gson.annotations.SerializedName

enum class FOSTaskSource(val textResId: Int, val rawValue: String) {

    @SerializedName("from_me")
    FROM_ME(R.string.fragment_task_sources_from_me, "from_me"),

    @SerializedName("for_me")
    FOR_ME(R.string.fragment_task_sources_for_me, "for_me")

}
