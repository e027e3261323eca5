/*
 * Says whether an option shows, whether its action may run, plus an optional message.
 */
package com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions

data class JobPermissionStatus(
    val shouldShowOption: Boolean,
    val canExecuteAction: Boolean,
    val message: String? = null
)
