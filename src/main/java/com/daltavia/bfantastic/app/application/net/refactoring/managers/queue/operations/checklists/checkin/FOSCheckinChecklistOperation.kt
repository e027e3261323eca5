/*
 * Decides whether a checklist follows check-in and, when one does, supplies the AfterCheckin
 * checklist and a dialog listener to the base checklist operation. If FOSJobChecklistsHelper says
 * no checklist should show on check-in, the operation reports completion with SuccessNotNeeded and
 * declines to execute. A click on the checklist dialog builds a checklist report job event and
 * sends it.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.checkin

import android.content.DialogInterface

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobChecklistsHelper
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.FOSBaseChecklistOperation
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils

class FOSCheckinChecklistOperation(job: FOSJob) : FOSBaseChecklistOperation(
    FOSCheckinChecklistOperation::class.java.simpleName, job
) {

    /**
     * Any button triggers the same action, because neither dialog nor which is read. The event
     * from buildChecklistReportJobEvent is sent as a one-item list.
     */
    private val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
        buildChecklistReportJobEvent {
            sendEvents(listOf(it))
        }
    }

    override fun shouldExecute(): Boolean {
        return if (!FOSJobChecklistsHelper.canShowChecklistOnCheckIn(job)) {
            // Completion is reported before returning false, so a skipped run still ends with a
            // status.
            onOperationCompleted(false, null, FOSBaseChecklistOperation.FOSChecklistCompletedStatus.SuccessNotNeeded)
            false
        } else true
    }

    override fun getDescriptionName(): String {
        return FOSStringUtils.getString(
            R.string.workflow_operation_description_name_checkin_checklist, job.id
        )
    }

    override val onDialogClickListener: DialogInterface.OnClickListener get() {
        return dialogClickListener
    }

    override val checklistForType: FOSJobChecklist? get() {
        // Looks up only the AfterCheckin checklist type, and the result may be null.
        return FOSJobChecklistsHelper.getChecklist(
            job, FOSJobChecklist.ChecklistType.AfterCheckin.type
        )
    }
}
