/*
 * Runs a job check-in as a queued operation at the highest priority. run checks permission first
 * and shows an error dialog on refusal. Otherwise showCheckinDialog either checks in at once or
 * asks through a reminder dialog, depending on app configuration. onCheckInJob creates the
 * check-in event, and only its callback reports Success. Outcomes are reported through
 * onOperationCompleted with a FOSCheckinCompletedStatus, and getActivity reports
 * ErrorActivityNotFound itself when no activity is available.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.checkin

import android.app.Activity
import android.content.DialogInterface

import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSOnJobEventCreatedListener
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes.DialogCheckIn

class FOSCheckinOperation(val job: FOSJob) :
    FOSBaseOperation<Nothing, FOSCheckinOperation.FOSCheckinCompletedStatus>(
        FOSCheckinOperation::class.java.simpleName, FOSOperationPriority.HIGHEST
    ) {

    /**
     * Outcome codes passed as the third argument of onOperationCompleted.
     */
    enum class FOSCheckinCompletedStatus {
        Success,
        ErrorCanNotCheckin,
        ErrorCheckinDialogDismissed,
        ErrorConfirmDialogDismissed,
        ErrorActivityNotFound
    }

    override fun run() {
        val canCheckin = FOSJobPermissionsHelper.canCheckin(job)
        if (!canCheckin.canExecuteAction) {
            getActivity()?.let {
                // The refusal is reported only when the user acknowledges the error dialog, not
                // when it is shown.
                BFBaseDialog.showError(it, canCheckin.message, DialogInterface.OnClickListener { dialog, which ->
                    onOperationCompleted(false, null, FOSCheckinCompletedStatus.ErrorCanNotCheckin)
                })
            }
            // Stops here, so a refused job never reaches the check-in dialog, even when no
            // activity was found.
            return
        }
        showCheckinDialog()
    }

    private fun showCheckinDialog() {
        // With the reminder turned off, the check-in event is created immediately without any
        // dialog.
        if (!FOSAppConfiguration.shouldShowCheckinCheckoutReminder()) {
            onCheckInJob()
        } else {
            FOSLoggingManager.getInstance().logEvent("Job", job.id, "Job is confirmed. Show checkin dialog.")
            getActivity()?.let {
                DialogCheckIn(it, job) { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        onCheckInJob()
                        // This returns from the lambda only, skipping the dismissal path below.
                        return@DialogCheckIn
                    }

                    FOSLoggingManager.getInstance().logEvent("Job", job.id, "Dismissed checkin dialog")
                    onOperationCompleted(false, null, FOSCheckinCompletedStatus.ErrorCheckinDialogDismissed)
                }.showDialog()
            }
        }
    }

    private fun onCheckInJob() {
        FOSJobEventsHelper.createCheckInEvent(job, object : FOSOnJobEventCreatedListener {
            override fun onEventCreated(jobEvent: FOSJobEvent) {
                // Once the event exists, the job's ITT reminder is removed and a pending-data
                // check is requested before Success is reported.
                FOSCacheManager.getInstance().workflowManager.removeITTReminder(job)
                FOSCacheManager.getInstance().serviceManager.checkForPendingData(true)
                onOperationCompleted(true, null, FOSCheckinCompletedStatus.Success)
            }
        })
    }

    private fun getActivity(): Activity? {
        val activity = FOSCacheManager.getInstance().screenManager.activity
        // Has a side effect: a missing activity completes the operation with
        // ErrorActivityNotFound. Callers that use ?.let therefore just skip their dialog without
        // reporting anything more.
        if (activity == null) {
            onOperationCompleted(false, null, FOSCheckinCompletedStatus.ErrorActivityNotFound)
        }

        return activity;
    }
}
