/*
 * Gates checking out of a job as a highest-priority queued operation that reports exactly one
 * completion status. run first checks the job's checkout permission; when denied it shows the
 * permission message and completes with a failure once that dialog is clicked. When allowed and
 * the check-in/check-out reminder is turned off, it succeeds at once; otherwise the outcome
 * depends on which button the user presses in the checkout dialog. getActivity reports
 * ErrorActivityNotFound itself when no activity is available.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.checkout

import android.app.Activity
import android.content.DialogInterface

import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes.DialogCheckOut

class FOSCheckoutOperation (
    val job: FOSJob

) : FOSBaseOperation<Void, FOSCheckoutOperation.FOSCheckoutCompletedStatus>(
    FOSCheckoutOperation::class.simpleName,
    FOSOperationPriority.HIGHEST
) {

    override fun run() {
        val permissions = FOSJobPermissionsHelper.canCheckout(job)

        // Completion waits for the error dialog's click, so the operation stays pending while that
        // dialog is visible; without an activity, getActivity has already completed it.
        if (!permissions.canExecuteAction) {
            getActivity()?.let {
                BFBaseDialog.showError(it, permissions.message) { _, _ ->
                    onOperationCompleted(false, null, FOSCheckoutCompletedStatus.ErrorCanNotCheckout)
                }
            }
            return
        }

        // With reminders off, no dialog is shown at all.
        if (!FOSAppConfiguration.shouldShowCheckinCheckoutReminder()) {
            onOperationCompleted(true, null, FOSCheckoutCompletedStatus.Success)
            return
        }

        showCheckoutDialog()
    }

    private fun showCheckoutDialog() {
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                // Only the positive button confirms; every other button value ends the operation
                // as ErrorCheckoutDialogDismissed.
                DialogInterface.BUTTON_POSITIVE -> {
                    onOperationCompleted(true, null, FOSCheckoutCompletedStatus.Success)
                }
                else -> {
                    onOperationCompleted(false, null, FOSCheckoutCompletedStatus.ErrorCheckoutDialogDismissed)
                }
            }
        }

        getActivity()?.let {
            DialogCheckOut(
                it,
                job,
                listener
            ).showDialog()
        }
    }

    /**
     * Callers just stop on null, because this method has already reported ErrorActivityNotFound
     * before returning it.
     */
    private fun getActivity(): Activity? {
        FOSCacheManager.getInstance().screenManager.activity?.let {
            return it
        }

        onOperationCompleted(false, null, FOSCheckoutCompletedStatus.ErrorActivityNotFound)

        return null
    }

    enum class FOSCheckoutCompletedStatus {
        Success,
        ErrorCanNotCheckout,
        ErrorCheckoutDialogDismissed,
        ErrorActivityNotFound
    }
}
