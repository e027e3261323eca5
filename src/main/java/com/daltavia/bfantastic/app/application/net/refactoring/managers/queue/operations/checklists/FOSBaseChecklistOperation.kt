/*
 * Runs a checklist as a queued operation. It shows the checklist in a dialog backed by one
 * adapter, and closes and reopens that dialog around image picking so picked files can be attached
 * to the chosen choice item. It keeps the positive button tied to whether all required items are
 * filled. It builds a located report event and uploads that report's pending images. It then sends
 * the events, with a fallback dialog when offline. Every path ends in onOperationCompleted, which
 * also drops the keyboard listener.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists

import android.app.Activity
import android.content.DialogInterface

import androidx.appcompat.app.AppCompatActivity

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEvent
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobChecklistsHelper
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummary
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnEventsSentListener
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images.FOSPickImagesOperation
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images.FOSUploadImagesOperation
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity
import com.daltavia.bfantastic.app.application.utils.KeyboardEventListener
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.FOSAttachmentAdapter
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.FOSChecklistAdapter
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.FOSChecklistDialog
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.buildChecklistReportChoiceItems
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.getAllChoices
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.getChoiceItems
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.isAllRequiredFilled
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.AttachmentFile

/**
 * The result type is Void, so every completion in this class passes null as the result and carries
 * its meaning in the status.
 */
abstract class FOSBaseChecklistOperation(
    identifier: String?,
    protected val job: FOSJob,
    protected val checklistId: Int? = null,
    operationPriority: FOSOperationPriority
) : FOSBaseOperation<Void, FOSBaseChecklistOperation.FOSChecklistCompletedStatus>(identifier, operationPriority),
    FOSChecklistAdapter.OnChoiceItemValueChangedListener,
    FOSAttachmentAdapter.OnAttachmentsActionListener {

    /**
     * Same as the primary constructor, with the priority fixed at MEDIUM.
     */
    constructor(identifier: String?, job: FOSJob, checklistId: Int? = null) : this(
        identifier,
        job,
        checklistId,
        FOSOperationPriority.MEDIUM
    )

    /**
     * Read once during base construction to fill checklist below, so the value this returns at
     * construction time is the one the whole operation uses.
     */
    abstract val checklistForType: FOSJobChecklist?
    abstract val onDialogClickListener: DialogInterface.OnClickListener

    /**
     * Replaced by a new dialog each time showChecklistDialog runs, so it must not be touched
     * before the first show.
     */
    protected lateinit var checkListDialog: FOSChecklistDialog
    /**
     * Scroll state saved before the dialog is dismissed for image picking and restored on the next
     * show. It is then reset to 0 so a later show starts at the top.
     */
    protected var lastScrollPosition = 0
    protected var lastOffsetTop = 0
    /**
     * Only one listener is kept: it is unregistered before replacement and on completion.
     */
    private var keyboardEventListener: KeyboardEventListener? = null

    /**
     * Initialised before the init block below, because property initializers and init blocks run
     * in declaration order. createChecklistAdapter therefore sees this value.
     */
    val checklist: FOSJobChecklist? = checklistForType

    lateinit var checklistAdapter: FOSChecklistAdapter
        protected set

    /**
     * Reported through onOperationCompleted; the code here itself reports only Success and
     * ErrorActivityNotFound.
     */
    enum class FOSChecklistCompletedStatus {
        Success,
        SuccessNotNeeded,
        ErrorCancelled,
        ErrorRequestFailed,
        ErrorActivityNotFound
    }

    companion object {
        /**
         * Adapter position of the item whose attachment was requested. Being in the companion, it
         * is shared by all instances and keeps its last value between operations.
         */
        private var LAST_SELECTED_ATTACHMENT: Int = -1
    }

    init {
        // Builds the adapter during construction, so checklistAdapter is ready before run or any
        // listener callback.
        createChecklistAdapter()
    }

    protected val activity: Activity?
        get() {
            // Looked up on every access, so two reads may return different activities or null.
            return FOSCacheManager.getInstance().screenManager.activity
        }

    /**
     * Fails fast with ErrorActivityNotFound when no activity is available; otherwise the operation
     * stays open until the dialog flow completes it.
     */
    override fun run() {
        if (activity == null) {
            onOperationCompleted(
                false,
                null,
                FOSChecklistCompletedStatus.ErrorActivityNotFound
            )
            return
        }

        showChecklistDialog()
    }

    ///////////////////////////////////////////////////////////////////////////
    // OnChoiceItemValueChangedListener
    ///////////////////////////////////////////////////////////////////////////

    override fun onChoiceItemValueChanged() {
        // The positive button is enabled only while every required item has a value; this is
        // re-run after shows, edits, deletions, added files and keyboard hiding.
        checkListDialog.setPositiveButtonEnabled(
            checklistAdapter.isAllRequiredFilled()
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // OnAttachmentsActionListener
    ///////////////////////////////////////////////////////////////////////////

    override fun onAddAttachment(position: Int) {
        // Stored so onFileReceived can match the returned files back to this item by adapter
        // index.
        LAST_SELECTED_ATTACHMENT = position

        // Must run before dismiss, because it reads the dialog's layout manager to save the scroll
        // position.
        calculateCurrentYOffset()

        checkListDialog.dismiss()

        val item = checklistAdapter.getItem(position)
        val choiceItem = item as? FOSJobChecklistChoiceItem

        // A non-choice item is passed as null through the safe cast.
        FOSCacheManager.getInstance().workflowManager.pickMultipleImagesAsyncForChoiceItem(
            choiceItem,
            object : FOSBaseOperation.OnOperationCompletionListener<List<AttachmentFile>, FOSPickImagesOperation.FOSPickImagesCompletedStatus> {
                override fun onOperationCompletion(
                    success: Boolean,
                    result: List<AttachmentFile>?,
                    status: FOSPickImagesOperation.FOSPickImagesCompletedStatus?
                ) {
                    // The dialog is reopened on every outcome, including failure or cancel, so the
                    // user returns to the checklist. Files are added only on a Success status with
                    // a non-null list.
                    showChecklistDialog()
                    if (success && status == FOSPickImagesOperation.FOSPickImagesCompletedStatus.Success && result != null) {
                        for (file in result) {
                            onFileReceived(file)
                        }
                    }
                }
            }
        )
    }

    override fun onDeleteAttachment(position: Int) {
        // Deleting an attachment can leave a required photo item empty, so the button state is
        // recomputed.
        onChoiceItemValueChanged()
    }

    /**
     * Open so subclasses can supply a differently set up adapter; it runs from the base init,
     * before subclass property initializers.
     */
    open fun createChecklistAdapter() {
        checklistAdapter = FOSChecklistAdapter(FOSCacheManager.getInstance().context)
        checklistAdapter.setupWithChecklist(checklist)
        checklistAdapter.setOnChoiceItemValueChangedListener(this)
        checklistAdapter.setOnAttachmentActionListener(this)
    }

    /**
     * When checklist is null it returns without ever calling completion, so callers must not wait
     * on it in that case.
     */
    open fun buildChecklistReportJobEvent(completion: (FOSChecklistReportJobEvent) -> Unit) {
        if (checklist == null) {
            return
        }
        // Saved before the location request so the report exists when the helper reloads report
        // events.
        val event = FOSChecklistReportJobEvent(job)
        event.type = checklist!!.type
        event.checklistId = checklist.id
        event.isShouldSend = true
        event.addChoiceItems(checklistAdapter.buildChecklistReportChoiceItems())
        event.save()
        event.requestLocation(object : FOSJobEvent.OnLocationReceivedListener {
            override fun onLocationReceived() {
                // reload report events list and find the latest report
                FOSJobChecklistsHelper.reloadChecklistReportJobEvents(job)
                val checklistReport: FOSChecklistReportJobEvent
                // An id of 0 is treated as no id, and the report is then looked up by type alone.
                // The completion therefore receives the freshly reloaded report, which may be a
                // different object from the event built above.
                if (checklist.id != 0) {
                    checklistReport =
                        FOSJobChecklistsHelper.getChecklistReport(job, checklist.type, checklist.id)
                } else {
                    checklistReport = FOSJobChecklistsHelper.getChecklistReport(job, checklist.type)
                }

                completion(checklistReport)
            }
        })
    }

    /**
     * Also called from the image-pick callback, so it repeats the activity check instead of
     * relying on run. The local copy keeps one activity for both the check and the dialog.
     */
    open fun showChecklistDialog() {
        val activity = this.activity
        if (activity == null) {
            onOperationCompleted(
                false,
                null,
                FOSChecklistCompletedStatus.ErrorActivityNotFound
            )
            return
        }
        val title: String =
            checklist?.title ?: activity.getString(com.daltavia.bfantastic.R.string.checklists)
        // A new dialog is created on each show and reuses the same adapter, so answers survive the
        // dismiss and reshow around image picking.
        checkListDialog = FOSChecklistDialog(activity, title)
        checkListDialog.setChecklistAdapter(checklistAdapter)
        checkListDialog.setDialogClickListener(onDialogClickListener)

        checkListDialog.show()
        // Called after show so the new dialog starts with the correct button state.
        onChoiceItemValueChanged()

        checkListDialog.scrollToPosition(0)
        // Scrolling to 0 first means the offset scroll starts from a known position. For example,
        // saved values 5 and -40 show item 5 with its top 40 px above the list edge.
        checkListDialog.scrollToPositionAndOffset(lastScrollPosition, lastOffsetTop)
        lastScrollPosition = 0
        lastOffsetTop = 0

        // A hidden keyboard re-triggers validation so text typed into fields updates the button.
        // Only an AppCompatActivity gets this listener.
        if (activity is AppCompatActivity) {
            keyboardEventListener?.unregisterKeyboardListener()
            keyboardEventListener = KeyboardEventListener(activity) { visible ->
                if (!visible) {
                    onChoiceItemValueChanged()
                }
            }
        }
    }

    /**
     * Walks every choice and its items to find the one at LAST_SELECTED_ATTACHMENT. The file is
     * attached only if that item is a PhotoAttachment.
     */
    private fun onFileReceived(attachmentFile: AttachmentFile) {
        // find selected choice item
        val allChoices = checklistAdapter.getAllChoices()
        for (choice in allChoices) {
            val choiceItems = checklistAdapter.getChoiceItems(choice)
            for (item in choiceItems) {
                if (checklistAdapter.getIndexOf(item) == LAST_SELECTED_ATTACHMENT) {
                    if (item.typeAsEnum == FOSJobChecklistChoiceItem.Type.PhotoAttachment) {
                        val localAttachment = FOSLocalAttachmentJobEvent()
                        localAttachment.type = FOSAttachmentJobEvent.AttachmentType.Attachment.type
                        localAttachment.localPath = attachmentFile.filePath
                        localAttachment.source = attachmentFile.source
                        // Marked as not sent, so the upload step treats it as a pending attachment
                        // of the report.
                        localAttachment.setSend(false)
                        item.addAttachment(localAttachment)
                        onChoiceItemValueChanged()

                        // Exits only the inner loop over items; the outer loop over choices
                        // continues.
                        break
                    }
                }
            }
        }
        // Runs even when no item matched, so the list always redraws after a file arrives.
        checklistAdapter.notifyDataSetChanged()
    }

    private fun calculateCurrentYOffset() {
        val manager = checkListDialog.layoutManager
        val position = manager.findFirstVisibleItemPosition()
        val firstItem = manager.getChildAt(0)
        // Nothing is saved when the first visible item is position 0 or no child is laid out, so
        // the reset values of 0 stay in place.
        if (position > 0 && firstItem != null) {
            if (checklistAdapter.itemCount > 0) {
                val offsetTop = firstItem.top
                lastOffsetTop = offsetTop
                lastScrollPosition = position
            }
        }
    }

    private fun uploadChecklistImages(
        checklistReport: FOSChecklistReportJobEvent,
        checklistReportImagesUploaded: (FOSChecklistReportJobEvent?) -> Unit
    ) {
        FOSCacheManager.getInstance().workflowManager.uploadImages(
            true,
            checklistReport.attachmentsForSent,
            object : FOSUploadImagesOperation.OnHideButtonClickListener {
                // Completes the whole checklist operation as Success, without waiting for
                // onAttachmentsSent.
                override fun onHideButtonClicked() {
                    onOperationCompleted(
                        true,
                        null,
                        FOSChecklistCompletedStatus.Success
                    )
                }
            },
            object : FOSUploadImagesOperation.OnAttachmentsSentListener {
                // After upload, the report is re-read from storage rather than using the passed-in
                // object.
                override fun onAttachmentsSent() {
                    // reload report events list and find the latest report
                    FOSJobChecklistsHelper.reloadChecklistReportJobEvents(job)
                    var checklistReport: FOSChecklistReportJobEvent? = null
                    if ((checklist != null)) {
                        checklistReport = if (checklist.id != 0) {
                            FOSJobChecklistsHelper.getChecklistReport(
                                job,
                                checklist.type,
                                checklist.id
                            )
                        } else {
                            FOSJobChecklistsHelper.getChecklistReport(job, checklist.type)
                        }
                    }

                    // The report is handed on only when no attachments are left to send; otherwise
                    // the callback receives null and the report is left out of the next send.
                    if ((checklistReport != null) && !checklistReport.hasAttachmentsForSent()) {
                        checklistReportImagesUploaded(checklistReport)
                    } else {
                        checklistReportImagesUploaded(null)
                    }
                }
            })
    }

    /**
     * Offline, nothing is sent; both dialog answers complete with Success, and the non-negative
     * answer also creates checklist reminders. Online, events that are not ready are handled
     * before the final send.
     */
    fun sendEvents(events: List<FOSJobEvent>) {
        if (!InternetConnectivity.hasInternet()) {
            BFBaseDialog.showQuestion(
                activity!!,
                com.daltavia.bfantastic.R.string.you_are_offline,
                com.daltavia.bfantastic.R.string.you_are_offline_checklist
            ) { dialogInterface, i ->
                if (i == DialogInterface.BUTTON_NEGATIVE) {
                    onOperationCompleted(true, null, FOSChecklistCompletedStatus.Success)
                } else {
                    FOSCacheManager.getInstance().workflowManager.createChecklistReminders()
                    onOperationCompleted(true, null, FOSChecklistCompletedStatus.Success)
                }
            }
            return
        }

        // A mutable copy, so the caller's list is not changed by the removals and additions below.
        val eventsToSend = events.toMutableList()

        // find events not ready to send
        val eventsNotReadyToSend = eventsToSend.filter { !it.isReadyToSent }

        if (eventsNotReadyToSend.isNotEmpty()) {
            // first find checklist report
            val checklistReport = eventsNotReadyToSend.filterIsInstance<FOSChecklistReportJobEvent>().firstOrNull()

            if (checklistReport == null) {
                // With no report among them, the not-ready events are simply dropped from the
                // copy.
                eventsToSend.removeAll(eventsNotReadyToSend)
            } else {
                // The report is taken out while its images upload and is re-added only if the
                // upload left it ready. The method then calls itself with the updated list.
                eventsToSend.remove(checklistReport)
                // if we have attachments for upload, let's upload them
                uploadChecklistImages(checklistReport) { readyReport ->
                    if (readyReport != null) {
                        eventsToSend.add(readyReport)
                    }
                    // now let's try to send all events
                    sendEvents(eventsToSend)
                }
            }
        } else {
            val eventsNotHasChecklist = eventsToSend.none { it is FOSJobChecklist }
            val eventsNotHasSummary = eventsToSend.none { it is FOSJobSummary }
            // The loading indicator and the success dialog are shown only when at least one event
            // is a FOSJobChecklist or FOSJobSummary; other sends complete silently.
            val showSuccessMessage = !eventsNotHasChecklist || !eventsNotHasSummary

            // Skipped once the operation has finished, for example after the hide button during
            // upload completed it.
            if (!isFinished() && showSuccessMessage) {
                FOSCacheManager.getInstance().screenManager.showLoading(
                    "sendChecklist",
                    FOSStringUtils.getString(com.daltavia.bfantastic.R.string.checklists_sending_checklist)
                )
            }

            FOSCacheManager.getInstance().serviceManager.sendEvents(
                eventsToSend,
                null,
                object : FOSOnEventsSentListener {
                    override fun onEventsSent() {
                        // A finished operation is not completed again, and no dialog is shown over
                        // whatever screen follows.
                        if (!isFinished()) {
                            if (showSuccessMessage) {
                                FOSCacheManager.getInstance().screenManager.hideLoading("sendChecklist")
                                val message = FOSStringUtils.getString(com.daltavia.bfantastic.R.string.checklists_sent_successfully_message)
                                BFBaseDialog.showMessage(
                                    activity!!,
                                    message,
                                    null
                                ) { dialogInterface, i ->
                                    onOperationCompleted(
                                        true,
                                        null,
                                        FOSChecklistCompletedStatus.Success
                                    )
                                }
                            } else {
                                onOperationCompleted(true, null, FOSChecklistCompletedStatus.Success)
                            }
                        }
                    }
                },
                false
            )
        }
    }

    /**
     * The keyboard listener is unregistered before the base completion, so a late keyboard change
     * cannot touch a dismissed dialog.
     */
    override fun onOperationCompleted(success: Boolean, result: Void?, status: FOSChecklistCompletedStatus?) {
        if (keyboardEventListener != null) {
            keyboardEventListener!!.unregisterKeyboardListener()
        }
        keyboardEventListener = null

        super.onOperationCompleted(success, result, status)
    }
}
