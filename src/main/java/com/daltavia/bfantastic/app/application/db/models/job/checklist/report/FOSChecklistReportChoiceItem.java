/*
 * A checklist report answer, stored in JobEventChecklistReportChoiceItems and tied to its parent
 * report through checklistReportId. The answer is kept as a single string, a list of strings, or
 * both. The value field is a separate field with no column, serialized only for the server.
 * Attachments have no column in this row: they are fetched on demand through the cache manager's
 * data manager by this item's local id and cached in memory, and the upload helpers filter that
 * cached list.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist.report;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.daltavia.bfantastic.app.application.db.converters.FOSStringArrayConverter;
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.models.annotations.ParentId;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = FOSChecklistReportChoiceItem.TABLE_NAME)
public class FOSChecklistReportChoiceItem extends FOSBaseServerModel {

    public static final String TABLE_NAME = "JobEventChecklistReportChoiceItems";

    @ColumnInfo(name = "value_string")
    private String valueString;

    /**
     * Stored in one column through FOSStringArrayConverter, which converts the list on write and
     * back on read.
     */
    @ColumnInfo(name = "value_array")
    @TypeConverters(FOSStringArrayConverter.class)
    private List<String> valueArray;

    /**
     * Ignored by Room, so every item read back from the database has a null value until setValue
     * is called.
     */
    @Expose
    @SerializedName("value")
    @Ignore
    private Object value; // Only for send data to server

    /**
     * When this is null or empty, getAttachments queries the database again on its next call.
     */
    @Ignore
    private List<FOSLocalAttachmentJobEvent> attachments; // Reference on attachments

    @ParentId(
            columnName = "checklist_report_id",
            parentClass = FOSChecklistReportJobEvent.class
    )
    @ColumnInfo(name = "checklist_report_id")
    private long checklistReportId; // Reference on Checklist Report

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    /**
     * Both null and an empty string count as no value.
     */
    public boolean hasValueString() {
        return !TextUtils.isEmpty(getValueString());
    }

    public List<String> getValueArray() {
        return valueArray;
    }

    public void setValueArray(List<String> valueArray) {
        this.valueArray = valueArray;
    }

    /**
     * Creates the list on first use; duplicate values are appended as they are.
     */
    public void addValueArray(String value) {
        if (valueArray == null) {
            valueArray = new ArrayList<>();
        }

        valueArray.add(value);
    }

    public boolean hasValueArray() {
        return !ListUtils.isEmpty(valueArray);
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public List<FOSLocalAttachmentJobEvent> getAttachments() {
        // An empty cached list is treated like an unloaded one, so an item that has no attachments
        // re-queries on every call.
        if (attachments == null || attachments.isEmpty()) {
            attachments = FOSCacheManager.getInstance().getDataManager().getAttachmentByChoiceItemId(getLocalId());
        }

        return attachments;
    }

    public void setAttachments(ArrayList<FOSLocalAttachmentJobEvent> attachments) {
        this.attachments = attachments;
    }

    public boolean hasAttachments() {
        return !ListUtils.isEmpty(getAttachments());
    }

    /**
     * Matches by local id, removes only the first match from the cached list and deletes it. The
     * break ends the loop right after the removal, before the loop's iterator moves over the
     * changed list. save runs even when no attachment matched.
     */
    public void removeAttachment(FOSAttachmentJobEvent attachmentJobEvent) {
        for (FOSAttachmentJobEvent attachment : getAttachments()) {
            if (attachment.getLocalId() == attachmentJobEvent.getLocalId()) {
                getAttachments().remove(attachment);
                attachment.delete();
                break;
            }
        }

        save();
    }

    /**
     * Collects the attachments whose isReadyToSent is false; for example, three attachments with
     * one ready give a list of two. A new list is built on every call, so changing it does not
     * touch the cache.
     */
    public ArrayList<FOSLocalAttachmentJobEvent> getAttachmentsForUpload() {
        ArrayList<FOSLocalAttachmentJobEvent> notSentEvents = new ArrayList<>();
        for (FOSLocalAttachmentJobEvent attachment : getAttachments()) {
            if (!attachment.isReadyToSent()) {
                notSentEvents.add(attachment);
            }
        }

        return notSentEvents;
    }

    public boolean hasAttachmentsForUpload() {
        return !ListUtils.isEmpty(getAttachmentsForUpload());
    }

    public long getChecklistReportId() {
        return checklistReportId;
    }

    public void setChecklistReportId(long checklistReportId) {
        this.checklistReportId = checklistReportId;
    }
}
