/*
 * A checklist report event for a job. It is stored in JobEventChecklistReports with its checklist
 * id, while its choice items exist only in memory and in the serialized "choice_items" payload.
 * Choice items are loaded lazily from the child rows when the in-memory list is null or empty, and
 * both add methods go through that loading step, so stored items are kept. Sending waits until the
 * base readiness check passes, no choice item has attachments pending, and shouldSend has been
 * set. Both success and error responses clear checklist reminders before the base handling runs.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist.report;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = FOSChecklistReportJobEvent.TABLE_NAME)
public class FOSChecklistReportJobEvent extends FOSJobEvent {

    public static final String TABLE_NAME = "JobEventChecklistReports";

    @Expose
    @SerializedName("checklist_id")
    private Integer checklistId;

    @Expose
    @SerializedName("choice_items")
    @Ignore
    private List<FOSChecklistReportChoiceItem> choiceItems;
    /**
     * Ignored by Room and false by default, so a report read back from the database is not ready
     * to send until setShouldSend(true) is called again.
     */
    @Ignore
    private boolean shouldSend;

    public FOSChecklistReportJobEvent() {
    }

    @Ignore
    public FOSChecklistReportJobEvent(FOSJob job) {
        super(job);
    }

    public Integer getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(Integer checklistId) {
        this.checklistId = checklistId;
    }

    public List<FOSChecklistReportChoiceItem> getChoiceItems() {
        if (choiceItems == null || choiceItems.isEmpty()) {
            choiceItems = getChildObjects(FOSChecklistReportChoiceItem.class);
        }

        return choiceItems;
    }

    public void setChoiceItems(List<FOSChecklistReportChoiceItem> choiceItems) {
        this.choiceItems = choiceItems;
    }

    public boolean hasChoiceItems() {
        return !ListUtils.isEmpty(getChoiceItems());
    }

    public void addChoiceItems(List<FOSChecklistReportChoiceItem> choiceItems) {
        // hasChoiceItems first tries to load stored items, so a new list is created only when none
        // exist.
        if (!hasChoiceItems()) {
            this.choiceItems = new ArrayList<>();
        }

        this.choiceItems.addAll(choiceItems);
    }

    public void addChoiceItem(FOSChecklistReportChoiceItem choiceItem) {
        if (!hasChoiceItems()) {
            this.choiceItems = new ArrayList<>();
        }

        // Remove old value
        for (FOSChecklistReportChoiceItem item : this.choiceItems) {
            if (item.getId() == choiceItem.getId()) {
                this.choiceItems.remove(item);
                break;
            }
        }

        this.choiceItems.add(choiceItem);
    }

    /**
     * Gathers the pending attachments of every choice item. With no choice items, in memory or
     * stored, it returns an empty list.
     */
    public List<FOSLocalAttachmentJobEvent> getAttachmentsForSent() {
        List<FOSLocalAttachmentJobEvent> attachmentsForUpload = new ArrayList<>();

        if (!hasChoiceItems()) {
            return attachmentsForUpload;
        } else {
            for (FOSChecklistReportChoiceItem choiceItem : getChoiceItems()) {
                if (choiceItem.hasAttachmentsForUpload()) {
                    attachmentsForUpload.addAll(choiceItem.getAttachmentsForUpload());
                }
            }
        }

        return attachmentsForUpload;
    }

    public boolean hasAttachmentsForSent() {
        return !ListUtils.isEmpty(getAttachmentsForSent());
    }

    public boolean isShouldSend() {
        return shouldSend;
    }

    public void setShouldSend(boolean shouldSend) {
        this.shouldSend = shouldSend;
    }

    // Base methods

    @Override
    protected String[] excludeFieldsFromSerialization() {
        // A report with no server id (0) is serialized without the id field; when it has an id,
        // this returns null.
        if (getId() == 0) {
            return new String[]{"id"};
        }
        return null;
    }

    @Override
    public String getPath() {
        return "checklist_reports";
    }

    @Override
    public void receivedSuccess() {

        // Daily quality check reports are deleted locally once the server accepts them; reports of
        // other types are kept.
        if (type == FOSJobChecklist.ChecklistType.DailyQualityCheck.getType()) {
            delete();
        }

        // Reminders are cleared before super.receivedSuccess runs, and they are also cleared on
        // error below.
        FOSCacheManager.getInstance().getWorkflowManager().removeChecklistReminders();

        super.receivedSuccess();
    }

    @Override
    public void receivedError(int code, String error) {
        FOSCacheManager.getInstance().getWorkflowManager().removeChecklistReminders();

        super.receivedError(code, error);
    }

    @Override
    public boolean isReadyToSent() {
        return super.isReadyToSent() && !hasAttachmentsForSent() && shouldSend;
    }
}
