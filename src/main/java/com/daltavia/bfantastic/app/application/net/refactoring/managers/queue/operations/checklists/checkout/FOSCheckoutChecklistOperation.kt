/*
 * Runs the checkout step for one job: it decides whether a checklist or summary dialog is needed,
 * adds summary rows to the checklist, and sends the checkout events. If the job has no
 * before-checkout checklist to show and the user lacks the summary permission, shouldExecute sends
 * a bare checkout event and completes the operation itself. Otherwise createChecklistAdapter
 * appends money-collected and comment rows with negative ids after the base checklist rows. On
 * confirmation, the click listener takes those rows back out, copies their values into the job
 * summary, and hands any remaining checklist as a report to createCheckoutEvent, which waits for
 * location before sending.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.checkout

import android.content.DialogInterface

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoice
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEvent
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobChecklistsHelper
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummary
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.FOSBaseChecklistOperation
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils

class FOSCheckoutChecklistOperation(job: FOSJob) : FOSBaseChecklistOperation(FOSCheckoutChecklistOperation::class.simpleName, job) {

    /**
     * Returns false only when neither a checkout checklist nor a summary applies. In that case it
     * has already queued a plain checkout event and reported SuccessNotNeeded, so the caller must
     * not run the operation again.
     */
    override fun shouldExecute(): Boolean {
        if (!FOSJobChecklistsHelper.canShowChecklistOnCheckOut(job) && !hasToSendSummaryOnCheckout()) {

            createCheckoutEvent(null, null)
            onOperationCompleted(true, null, FOSBaseChecklistOperation.FOSChecklistCompletedStatus.SuccessNotNeeded)

            return false
        }

        return true
    }

    override fun getDescriptionName(): String {
        return FOSStringUtils.getString(R.string.workflow_operation_description_name_checkout_checklist, job!!.id)
    }

    /**
     * Yields null whenever the checkout checklist cannot be shown, even if the summary permission
     * is on. In that case the adapter holds only the summary rows that addItemsForSummaryIfNeeded
     * adds.
     */
    override val checklistForType: FOSJobChecklist? get() {
        return if (FOSJobChecklistsHelper.canShowChecklistOnCheckOut(job)) {
            FOSJobChecklistsHelper.getChecklist(job, FOSJobChecklist.ChecklistType.BeforeCheckout.type)
        } else {
            null
        }
    }

    /**
     * The summary rows are removed from the adapter before itemCount is checked. A count of zero
     * therefore means no real checklist rows remain and no report event is built.
     */
    private val dialogClickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialogInterface, i ->

        var summary: FOSJobSummary? = null

        if (hasToSendSummaryOnCheckout()) {

            summary = job.summary

            // Rows are found by the negative ids set in addItemsForSummaryIfNeeded. The safe casts
            // give null if a row is absent or has an unexpected type.
            val moneyCollectedChoice = checklistAdapter.getObjectById(CHOICE_MONEY_COLLECTED_ID) as? FOSJobChecklistChoice
            val moneyCollectedCheckBoxChoiceItem = checklistAdapter.getObjectById(CHOICE_ITEM_MONEY_COLLECTED_CHECK_BOX_ID) as? FOSJobChecklistChoiceItem
            val moneyCollectedValueChoiceItem = checklistAdapter.getObjectById(CHOICE_ITEM_MONEY_COLLECTED_VALUE_ID) as? FOSJobChecklistChoiceItem

            val commentChoice = checklistAdapter.getObjectById(CHOICE_COMMENT_ID) as? FOSJobChecklistChoice
            val commentChoiceItem = checklistAdapter.getObjectById(CHOICE_ITEM_COMMENT_ID) as? FOSJobChecklistChoiceItem

            if (moneyCollectedChoice != null && (moneyCollectedCheckBoxChoiceItem != null || moneyCollectedValueChoiceItem != null)) {

                checklistAdapter.remove(moneyCollectedChoice)
                checklistAdapter.remove(moneyCollectedCheckBoxChoiceItem)
                checklistAdapter.remove(moneyCollectedValueChoiceItem)

                // A ticked checkbox forces 0.0 whatever the value field holds. With the box
                // unticked, the value item's float is widened, so 12.5f becomes 12.5. If only the
                // checkbox row exists and it is unticked, the result is 0.0.
                val moneyCollected = if (moneyCollectedCheckBoxChoiceItem != null && moneyCollectedCheckBoxChoiceItem.isSelected) {
                    0.0
                } else if (moneyCollectedValueChoiceItem != null) {
                    moneyCollectedValueChoiceItem.valueAsFloat.toDouble()
                } else {
                    0.0
                }

                // If the job has no summary, the computed amount is discarded.
                summary?.moneyCollected = moneyCollected
            }

            if (commentChoice != null && commentChoiceItem != null) {

                checklistAdapter.remove(commentChoice)
                checklistAdapter.remove(commentChoiceItem)

                val comment = commentChoiceItem.value

                summary!!.comment = comment
            }
        }

        // An empty adapter sends a checkout with only the summary. Otherwise the report is built
        // asynchronously, and the checkout is created inside its callback so that the report comes
        // first.
        if (checklistAdapter.itemCount == 0) {
            createCheckoutEvent(null, summary)
        } else {
            buildChecklistReportJobEvent { checklistReport: FOSChecklistReportJobEvent ->
                createCheckoutEvent(checklistReport, summary)
            }
        }
    }

    override val onDialogClickListener: DialogInterface.OnClickListener get() {
        return dialogClickListener
    }

    /**
     * These rows are created once and kept, so each call to createChecklistAdapter adds the same
     * objects, with any values they already hold, to the new adapter.
     */
    private var mMoneyCollectedChoice: FOSJobChecklistChoice? = null

    private var mMoneyCollectedCheckBoxChoiceItem: FOSJobChecklistChoiceItem? = null

    private var mMoneyCollectedValueChoiceItem: FOSJobChecklistChoiceItem? = null

    private var mCommentChoice: FOSJobChecklistChoice? = null

    private var mCommentChoiceItem: FOSJobChecklistChoiceItem? = null

    /**
     * The base adapter is built first, so the summary rows always follow the job's checklist rows.
     */
    override fun createChecklistAdapter() {
        super.createChecklistAdapter()

        addItemsForSummaryIfNeeded()
    }

    private fun addItemsForSummaryIfNeeded() {

        if (hasToSendSummaryOnCheckout()) {

            // Money collected
            if (mMoneyCollectedChoice == null) {

                mMoneyCollectedChoice = FOSJobChecklistChoice()
                mMoneyCollectedChoice!!.id = CHOICE_MONEY_COLLECTED_ID
                mMoneyCollectedChoice!!.localId = CHOICE_MONEY_COLLECTED_ID.toLong()
                mMoneyCollectedChoice!!.title = FOSStringUtils.getString(R.string.checklists_money_collected_choice_title)
                mMoneyCollectedChoice!!.isRequired = true
            }
            // This add runs on every call, including when the choice was already created, because
            // each adapter is built afresh.
            checklistAdapter!!.add(mMoneyCollectedChoice)

            // Money collected value
            if (mMoneyCollectedValueChoiceItem == null) {

                mMoneyCollectedValueChoiceItem = FOSJobChecklistChoiceItem()
                mMoneyCollectedValueChoiceItem!!.id = CHOICE_ITEM_MONEY_COLLECTED_VALUE_ID
                mMoneyCollectedValueChoiceItem!!.localId = CHOICE_ITEM_MONEY_COLLECTED_VALUE_ID.toLong()
                mMoneyCollectedValueChoiceItem!!.checklistChoiceId = CHOICE_MONEY_COLLECTED_ID.toLong()
                mMoneyCollectedValueChoiceItem!!.title = FOSStringUtils.getString(R.string.checklists_money_collected_value_choice_item_title)
                mMoneyCollectedValueChoiceItem!!.type = 11
            }
            checklistAdapter!!.add(mMoneyCollectedValueChoiceItem)

            // Money collected check box
            if (mMoneyCollectedCheckBoxChoiceItem == null) {

                mMoneyCollectedCheckBoxChoiceItem = FOSJobChecklistChoiceItem()
                mMoneyCollectedCheckBoxChoiceItem!!.id = CHOICE_ITEM_MONEY_COLLECTED_CHECK_BOX_ID
                mMoneyCollectedCheckBoxChoiceItem!!.localId = CHOICE_ITEM_MONEY_COLLECTED_CHECK_BOX_ID.toLong()
                mMoneyCollectedCheckBoxChoiceItem!!.checklistChoiceId = CHOICE_MONEY_COLLECTED_ID.toLong()
                mMoneyCollectedCheckBoxChoiceItem!!.title = FOSStringUtils.getString(R.string.checklists_money_collected_check_box_choice_item_title)
                mMoneyCollectedCheckBoxChoiceItem!!.type = 1
            }
            checklistAdapter!!.add(mMoneyCollectedCheckBoxChoiceItem)

            // Comment
            if (mCommentChoice == null) {

                mCommentChoice = FOSJobChecklistChoice()
                mCommentChoice!!.id = CHOICE_COMMENT_ID
                mCommentChoice!!.localId = CHOICE_COMMENT_ID.toLong()
                mCommentChoice!!.title = FOSStringUtils.getString(R.string.checklists_comment_choice_title)
            }
            checklistAdapter!!.add(mCommentChoice)

            // Comment value
            if (mCommentChoiceItem == null) {

                mCommentChoiceItem = FOSJobChecklistChoiceItem()
                mCommentChoiceItem!!.id = CHOICE_ITEM_COMMENT_ID
                mCommentChoiceItem!!.localId = CHOICE_ITEM_COMMENT_ID.toLong()
                mCommentChoiceItem!!.checklistChoiceId = CHOICE_COMMENT_ID.toLong()
                mCommentChoiceItem!!.title = FOSStringUtils.getString(R.string.checklists_comment_choice_item_title)
                mCommentChoiceItem!!.type = 4
            }
            checklistAdapter!!.add(mCommentChoiceItem)
        }
    }

    /**
     * Keeps the amount field in step with the checkbox. Ticking the box clears and disables the
     * field, and unticking re-enables it. The isEnabled checks ensure that only a real state
     * change triggers a redraw.
     */
    override fun onChoiceItemValueChanged() {
        super.onChoiceItemValueChanged()

        // Check if we have to update money collected
        if (mMoneyCollectedCheckBoxChoiceItem == null || mMoneyCollectedValueChoiceItem == null) {
            return
        }

        var needToNotifyAdapter = false
        if (mMoneyCollectedCheckBoxChoiceItem!!.isSelected && mMoneyCollectedValueChoiceItem!!.isEnabled) {

            mMoneyCollectedValueChoiceItem!!.value = null
            mMoneyCollectedValueChoiceItem!!.isEnabled = false

            needToNotifyAdapter = true
        } else if (!mMoneyCollectedCheckBoxChoiceItem!!.isSelected && !mMoneyCollectedValueChoiceItem!!.isEnabled) {

            mMoneyCollectedValueChoiceItem!!.isEnabled = true

            needToNotifyAdapter = true
        }

        if (needToNotifyAdapter) {
            // Redraws only the value row rather than the whole list.
            val index = checklistAdapter!!.getIndexOf(mMoneyCollectedValueChoiceItem!!)
            checklistAdapter!!.notifyItemChanged(index)
        }
    }

    /**
     * Treated as false when there is no user or no permissions object; the data manager itself is
     * assumed non-null.
     */
    fun hasToSendSummaryOnCheckout(): Boolean = FOSCacheManager.getInstance().dataManager!!.user?.permissions?.isHasToSendSummaryOnCheckout ?: false

    /**
     * Collects events in the order report, checkout, then summary. The summary is stamped with
     * server time and saved before it is queued. Nothing is sent until the location request calls
     * back.
     */
    fun createCheckoutEvent(checklistReport: FOSChecklistReportJobEvent?, summary: FOSJobSummary?) {
        val events = ArrayList<FOSJobEvent>()

        if (checklistReport != null) {
            events.add(checklistReport)
        }

        // Checkout event.
        val checkout: FOSJobEvent = FOSJobEventsHelper.createCheckOutEvent(job, null)
        events.add(checkout)

        // Summary
        if (summary != null) {
            summary.eventTime = FOSDateTimeUtils.getServerTime()
            summary.save()

            events.add(summary)
        }

        // sendEvents runs only from this callback, so if location never arrives, no event is sent.
        FOSJobEvent.requestLocationAndUpdateEvents(events, object : FOSJobEvent.OnLocationReceivedListener {
            override fun onLocationReceived() {
                sendEvents(events)
            }
        })
    }

    companion object {

        /**
         * Negative ids for the rows this class builds. The dialog listener relies on these same
         * values to find and remove the rows from the adapter.
         */
        private const val CHOICE_MONEY_COLLECTED_ID = -1
        private const val CHOICE_ITEM_MONEY_COLLECTED_CHECK_BOX_ID = -2
        const val CHOICE_ITEM_MONEY_COLLECTED_VALUE_ID = -3
        private const val CHOICE_COMMENT_ID = -4
        private const val CHOICE_ITEM_COMMENT_ID = -5
    }
}
