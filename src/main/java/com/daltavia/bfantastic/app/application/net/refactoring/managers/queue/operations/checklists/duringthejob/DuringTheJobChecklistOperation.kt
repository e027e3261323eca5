/*
 * Runs a during-the-job checklist as a queued operation that shows a dialog of choices driven by
 * the checklist's JavaScript logic. Before the base run, every choice value is cleared and
 * refilled from any saved report for this job. Each change of a choice sends the selected id/value
 * pairs and the checklist's logicJS to the evaluator; its callback rebuilds the adapter with the
 * returned item ids on the UI thread. The positive button sends the answers, either as a new job
 * event or as the updated existing report. The negative button stores them without sending and
 * completes as SuccessNotNeeded.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.duringthejob

import android.content.DialogInterface

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobChecklistsHelper
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.FOSBaseChecklistOperation
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils
import com.daltavia.bfantastic.app.application.utils.FOSThreadUtils
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.FOSChecklistDialog
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.buildChecklistReportChoiceItems
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.getSelectedChoices
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class DuringTheJobChecklistOperation (job: FOSJob, checklistId: Int) :

    FOSBaseChecklistOperation(
        DuringTheJobChecklistOperation::class.simpleName,
        job,
        checklistId,
        FOSOperationPriority.HIGHEST
    ), JSEvaluator.OnJSEvaluatorListener
{
    // Stays null when no activity exists at construction; every use goes through a safe call, so
    // the checklist logic is then never evaluated.
    private var jsEvaluator: JSEvaluator? = null

    init {
        FOSCacheManager.getInstance().screenManager.activity?.let {
            jsEvaluator = JSEvaluator(it)
            jsEvaluator?.onJSEvaluatorListener = this
        }
    }

    override fun run() {
        // The reset and prefill happen before the base run so the checklist already carries the
        // saved answers when the base run proceeds.
        preFillValues()
        super.run()
    }

    override fun showChecklistDialog() {
        // Without an activity, no dialog is built and the operation ends as ErrorActivityNotFound.
        val activity = this.activity ?: run {
            onOperationCompleted(
                false,
                null,
                FOSChecklistCompletedStatus.ErrorActivityNotFound
            )
            return
        }

        checkListDialog = FOSChecklistDialog(
            activity,
            checklist?.title ?: activity.getString(R.string.checklists)
        )
        checkListDialog.setChecklistAdapter(checklistAdapter)
        checkListDialog.setNegativeButton("Cancel")
        checkListDialog.setDialogClickListener(onDialogClickListener)
        checkListDialog.show()
        // Runs the logic once right after showing, so item visibility matches the prefilled
        // answers before the user changes anything.
        onChoiceItemValueChanged()
        checkListDialog.scrollToPosition(0)
        // The saved position is restored after a jump to the top, then cleared so a later show
        // starts at the top unless a position is saved again.
        checkListDialog.scrollToPositionAndOffset(
            lastScrollPosition,
            lastOffsetTop
        )
        lastScrollPosition = 0
        lastOffsetTop = 0
    }

    override fun getDescriptionName(): String {
        return FOSStringUtils.getString(
            R.string.workflow_operation_description_name_during_the_job_checklist,
            job.id
        )
    }

    override val onDialogClickListener: DialogInterface.OnClickListener get() {
        return dialogClickListener
    }

    /**
     *  Looks for the checklist with the checklist ID.
     *      --> if none is found, the first checklist of the type is returned
     *      --> if the checklist ID is null, the first checklist of the type is returned as well
     */
    override val checklistForType: FOSJobChecklist? get() {
        var checklist: FOSJobChecklist? = null

        if(checklistId != null)
        {
            checklist = FOSJobChecklistsHelper.getChecklist(job, FOSJobChecklist.ChecklistType.DuringTheJob.type, checklistId!!.toInt() )
        }

        if(checklist != null)
            return checklist
        else
            return FOSJobChecklistsHelper.getChecklist(job, FOSJobChecklist.ChecklistType.DuringTheJob.type)
    }

    private val dialogClickListener = DialogInterface.OnClickListener { _, which ->
        val currentChecklistType = checklist?.type ?: 0

        val checklistReport =
            FOSJobChecklistsHelper.getChecklistReport(job, currentChecklistType, checklistId)

        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // With no saved report, a new job event is built and sent; otherwise the existing
                // report is refilled and sent.
                if (checklistReport == null) {
                    buildChecklistReportJobEvent { jobEvent ->
                        sendEvents(listOf(jobEvent))
                    }
                } else {
                    // Each stored item is deleted before the list is cleared and rebuilt from the
                    // adapter's current selections, so earlier answers are replaced rather than
                    // added to.
                    checklistReport.choiceItems?.forEach{
                        it.delete()
                    }
                    checklistReport.choiceItems = null
                    checklistReport.addChoiceItems(checklistAdapter.buildChecklistReportChoiceItems())
                    // Setting isShouldSend and clearing isSend marks the report as pending again,
                    // even if it had been sent before.
                    checklistReport.isShouldSend = true
                    checklistReport.isSend = false
                    checklistReport.save()

                    sendEvents(listOf(checklistReport))
                }
            }

            DialogInterface.BUTTON_NEGATIVE -> {
                if (checklistReport == null) {
                    buildChecklistReportJobEvent { jobEvent ->
                        jobEvent.isShouldSend = false
                        jobEvent.save()

                        onOperationCompleted(
                            true,
                            null,
                            FOSBaseChecklistOperation.FOSChecklistCompletedStatus.SuccessNotNeeded
                        )
                    }
                } else {
                    // The save completes before completion is reported.
                    run {
                        checklistReport.choiceItems?.forEach{
                            it.delete()
                        }
                        checklistReport.choiceItems = null
                        checklistReport.addChoiceItems(checklistAdapter.buildChecklistReportChoiceItems())
                        // The existing report keeps the new answers but is no longer flagged for
                        // sending.
                        checklistReport.isShouldSend = false
                        checklistReport.save()
                    }

                    onOperationCompleted(
                        true,
                        null,
                        FOSBaseChecklistOperation.FOSChecklistCompletedStatus.SuccessNotNeeded
                    )
                }
            }
        }
    }

    override fun onChoiceItemValueChanged() {
        super.onChoiceItemValueChanged()

        // Selections from all choice groups are flattened into one list; an item with id 12 and
        // value "yes" becomes {"id":12,"value":"yes"} in the array.
        val choices = checklistAdapter.getSelectedChoices()
            .values
            .flatten()

        val jsonArray = JsonArray()

        choices.forEach { choiceItem ->
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", choiceItem.id)
            jsonObject.addProperty("value", choiceItem.value)

            jsonArray.add(jsonObject)
        }

        jsEvaluator?.execute(checklist?.logicJS, jsonArray)
    }

    private fun preFillValues() {
        // Every item is cleared first, so values from an earlier run of the same checklist object
        // do not survive; only items found in the report get a value back.
        checklist?.choices?.forEach { choice ->
            choice.choiceItems?.forEach {
                it.value = null
            }
        }

        val checklistType = checklist?.type ?: 0

        // When no report exists, all values stay null.
        FOSJobChecklistsHelper.getChecklistReport(job, checklistType, checklistId ?: 0)?.let {
            it.choiceItems?.forEach { choiceItem ->
                if (choiceItem.hasValueString()) {
                    preFillValue(choiceItem.id, choiceItem.valueString)
                }
            }
        }
    }

    private fun preFillValue(choiceItemId: Int?, value: String?) {
        // An item is matched by id across all choices, and every match receives the value; with no
        // match, nothing changes.
        checklist?.choices?.forEach { choice ->
            choice.choiceItems?.forEach { choiceItem ->
                val id = choiceItem.id

                if (id == choiceItemId) {
                    choiceItem.value = value
                }
           }
        }
    }

    override fun jsEvaluatorCompleted(ids: List<Int>) {
        // Rebuild the list on the UI thread with the items the checklist logic left visible
        checkListDialog.m_recyclerView.post {
            checklistAdapter.setupWithChecklist(checklist, ids)

            // Calls the base method rather than this class's override, which would execute the
            // script again and feed its own callback in a loop.
            super.onChoiceItemValueChanged()
        }
    }
}
