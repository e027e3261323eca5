/*
 * Shows a banner's checklist in a dialog as a queued operation, and on confirmation saves a
 * checklist report and marks the banner as filled. shouldExecute rejects banners whose payload has
 * no checklist; run builds one adapter and shows the dialog. Adapter callbacks keep the positive
 * button enabled only while every required item is filled. Adding a photo dismisses the dialog,
 * remembers the item position and scroll state, and picks images. It then shows a new dialog
 * around the same adapter and attaches the returned files to the remembered item. Every outcome is
 * reported through onOperationCompleted with a FOSBannerChecklistCompletedStatus.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.banners

import android.app.Activity
import android.content.DialogInterface

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBanner
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEvent
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images.FOSPickImagesOperation
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.FOSAttachmentAdapter
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.FOSChecklistAdapter
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.FOSChecklistDialog
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.buildChecklistReportChoiceItems
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.getAllChoices
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.getChoiceItems
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.isAllRequiredFilled
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.AttachmentFile

/**
 * Acts as the dialog's click listener and as the adapter's value and attachment listener, so all
 * user interaction comes back to this one instance.
 */
class FOSBannerChecklistOperation @JvmOverloads constructor(
    private val banner: FOSBanner?,
    operationPriority: FOSOperationPriority = FOSOperationPriority.MEDIUM
) :
    FOSBaseOperation<Any?, FOSBannerChecklistOperation.FOSBannerChecklistCompletedStatus>(
        FOSBannerChecklistOperation::class.java.simpleName,
        operationPriority
    ),
    DialogInterface.OnClickListener, FOSChecklistAdapter.OnChoiceItemValueChangedListener,
    FOSAttachmentAdapter.OnAttachmentsActionListener {
    /**
     * Replaced with a new dialog each time showChecklistDialog runs, so callbacks always act on
     * the most recently shown one; touching it before run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkListDialog: FOSChecklistDialog
    protected lateinit var checklistAdapter: FOSChecklistAdapter
    /**
     * Scroll state written by calculateCurrentYOffset and consumed, then reset to 0, by
     * showChecklistDialog.
     */
    private var lastOffsetTop = 0
    private var lastScrollPosition = 0

    enum class FOSBannerChecklistCompletedStatus {
        Success,
        ErrorActivityNotFound,
        ErrorChecklistNotFound,
        ErrorChecklistCancelled
    }

    /**
     * Completes with ErrorChecklistNotFound when the banner, its payload or its checklist is null,
     * so run can assume a checklist exists.
     */
    override fun shouldExecute(): Boolean {
        val checklist = banner?.payload?.checklist
        if (checklist == null) {
            onOperationCompleted(
                false,
                null,
                FOSBannerChecklistCompletedStatus.ErrorChecklistNotFound
            )
            return false
        }
        return true
    }

    /**
     * Fails with ErrorActivityNotFound when no activity is available; the adapter must exist
     * before showChecklistDialog, which hands it to the dialog.
     */
    public override fun run() {
        val activity = activity
        if (activity == null) {
            onOperationCompleted(
                false,
                null,
                FOSBannerChecklistCompletedStatus.ErrorActivityNotFound
            )
            return
        }
        createChecklistAdapter()
        showChecklistDialog()
    }

    /**
     * The positive button reports Success even when the checklist has become null; any other
     * button reports ErrorChecklistCancelled.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val checklist = banner?.payload?.checklist
            if (checklist != null) {
                val checklistReportJobEvent = FOSChecklistReportJobEvent()
                checklistReportJobEvent.id = checklist.id
                checklistReportJobEvent.isSend = false
                // Saved as unsent but due to send, so the pending-data check started below can
                // pick it up.
                checklistReportJobEvent.isShouldSend = true
                checklistReportJobEvent.type = checklist.type
                // Report items are built from the adapter's current values, so they include
                // attachments added through onFileReceived.
                checklistReportJobEvent.addChoiceItems(checklistAdapter.buildChecklistReportChoiceItems())
                checklistReportJobEvent.save()
                banner?.filledAt = FOSDateTimeUtils.getServerTime()
                banner?.save()
                FOSBroadcastManager.getInstance().sendActionBroadcast("BANNER_RECEIVED")
                // Only after requestLocation invokes this callback does the service manager check
                // for pending data, with true passed in.
                checklistReportJobEvent.requestLocation({
                    val serviceManager = FOSCacheManager.getInstance().serviceManager
                    serviceManager.checkForPendingData(true)
                })
            }
            onOperationCompleted(
                true,
                null,
                FOSBannerChecklistCompletedStatus.Success
            )
        } else {
            onOperationCompleted(
                false,
                null,
                FOSBannerChecklistCompletedStatus.ErrorChecklistCancelled
            )
        }
    }

    /**
     * Called after every value change, attachment change and dialog show, so the button state
     * follows the latest adapter contents.
     */
    override fun onChoiceItemValueChanged() {
        checkListDialog.setPositiveButtonEnabled(checklistAdapter.isAllRequiredFilled())
    }

    /**
     * The position goes into the companion field before dismissing. The scroll offset is read
     * first because it comes from the dialog's layout manager.
     */
    override fun onAddAttachment(position: Int) {
        lastSelectedAttachment = position
        calculateCurrentYOffset()
        checkListDialog.dismiss()
        val choiceItem =
            checklistAdapter.getItem(position) as? FOSJobChecklistChoiceItem
        // Limits the choice item's source to the front camera before images are picked; a
        // non-choice item gives null, which is passed on as is.
        choiceItem?.source = listOf("front_camera")
        val cacheInstance = FOSCacheManager.getInstance()
        cacheInstance.workflowManager.pickMultipleImagesAsyncForChoiceItem(choiceItem,object : FOSBaseOperation.OnOperationCompletionListener<List<AttachmentFile>, FOSPickImagesOperation.FOSPickImagesCompletedStatus> {
                override fun onOperationCompletion(
                    success: Boolean,
                    data: List<AttachmentFile>?,
                    status: FOSPickImagesOperation.FOSPickImagesCompletedStatus
                ) {
                    // The dialog is reshown whatever the pick result; files are attached only when
                    // the pick succeeds with data.
                    showChecklistDialog()
                    if (success && status == FOSPickImagesOperation.FOSPickImagesCompletedStatus.Success && data != null) {
                        for (attachmentFile in data) {
                            onFileReceived(attachmentFile)
                        }
                    }
                }
            })
    }

    /**
     * Nothing is removed here; the required-fields check is only re-run so the positive button
     * reflects the deletion.
     */
    override fun onDeleteAttachment(position: Int) {
        onChoiceItemValueChanged()
    }

    /**
     * Looked up again on each access, so it can turn null between run and a later reshow.
     */
    private val activity: Activity?
        get() {
            val cacheInstance = FOSCacheManager.getInstance()
            return cacheInstance.screenManager.activity
        }

    private fun createChecklistAdapter() {
        val checklist = banner?.payload?.checklist
        val cacheInstance = FOSCacheManager.getInstance()
        checklistAdapter =
            FOSChecklistAdapter(cacheInstance.context)
        checklistAdapter.setupWithChecklist(checklist)
        checklistAdapter.setOnChoiceItemValueChangedListener(this)
        checklistAdapter.setOnAttachmentActionListener(this)
    }

    /**
     * Called again after each image pick. On failure it completes the operation without showing
     * anything.
     */
    private fun showChecklistDialog() {
        val activity = activity
        if (activity == null) {
            onOperationCompleted(
                false,
                null,
                FOSBannerChecklistCompletedStatus.ErrorActivityNotFound
            )
            return
        }
        val checklist = banner?.payload?.checklist
        val title = checklist?.title ?: activity.getString(R.string.checklists)
        checkListDialog =
            FOSChecklistDialog(
                activity,
                title
            )
        checkListDialog.setChecklistAdapter(checklistAdapter)
        checkListDialog.setDialogClickListener(this)
        // Reads the activity property a second time rather than the local value checked above.
        checkListDialog.setNegativeButton(this.activity?.getString(R.string.bfbase_dialog_question_button_negative))
        checkListDialog.show()
        onChoiceItemValueChanged()
        // Scrolls to the top first, then to the saved position; on the first show both saved
        // values are 0. For example, saved position 5 with offset -40 restores item 5 with 40
        // pixels hidden above, after which the values reset so the next show starts at the top.
        checkListDialog.scrollToPosition(0)
        checkListDialog.scrollToPositionAndOffset(lastScrollPosition, lastOffsetTop)
        lastScrollPosition = 0
        lastOffsetTop = 0
    }

    /**
     * Matches items by their adapter index against lastSelectedAttachment; only a PhotoAttachment
     * item gets the file, as an unsent local attachment event.
     */
    private fun onFileReceived(attachmentFile: AttachmentFile) {
        for (checklistChoice in checklistAdapter.getAllChoices()) {
            for (choiceItem in checklistAdapter.getChoiceItems(checklistChoice)) {
                if (checklistAdapter.getIndexOf(choiceItem) == lastSelectedAttachment) {
                    if (choiceItem.typeAsEnum == FOSJobChecklistChoiceItem.Type.PhotoAttachment) {
                        val localAttachmentEvent = FOSLocalAttachmentJobEvent()
                        localAttachmentEvent.type =
                            FOSAttachmentJobEvent.AttachmentType.Attachment.type
                        localAttachmentEvent.localPath = attachmentFile.filePath
                        localAttachmentEvent.source = attachmentFile.source
                        localAttachmentEvent.isSend = false
                        choiceItem.addAttachment(localAttachmentEvent)
                        onChoiceItemValueChanged()
                        // Leaves only the inner loop; the outer loop keeps going over the
                        // remaining choices.
                        break
                    }
                }
            }
        }
        checklistAdapter.notifyDataSetChanged()
    }

    // Remembers the scroll state so the dialog can be restored after picking images
    private fun calculateCurrentYOffset() {
        // Saves only when the first visible item is past position 0 and the adapter has items;
        // otherwise the previous values stay. The top of the first child is negative when that
        // item is partly scrolled off.
        val llm = checkListDialog.getLayoutManager()
        val firstVisiblePosition = llm.findFirstVisibleItemPosition()
        val firstVisibleView = llm.getChildAt(0)
        if (firstVisiblePosition > 0 && firstVisibleView != null) {
            val itemCount = checklistAdapter.itemCount
            if (itemCount > 0) {
                lastOffsetTop = firstVisibleView.getTop()
                lastScrollPosition = firstVisiblePosition
            }
        }
    }

    companion object {
        /**
         * Shared by every instance of the operation. The starting value of -1 matches no adapter
         * index.
         */
        private var lastSelectedAttachment: Int = -1
    }
}
