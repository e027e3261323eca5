/*
 * Models one comment on a job, stored as a row of JobComments and read from JSON through the Gson
 * names. It adds comment text, sender and creation time to the fields inherited from FOSJobEvent,
 * and offers the comment text for translation, keeping the translation only in memory. Tags are
 * not columns: they come from JSON or, when absent, from getChildObjects on first access.
 * getEventTime prefers the inherited time and falls back to createdAt.
 */
package com.daltavia.bfantastic.app.application.db.models.job.comments;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.notification.Translatable;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity(tableName = FOSJobComment.TABLE_NAME)
public class FOSJobComment extends FOSJobEvent implements Translatable {
    public static final String TABLE_NAME = "JobComments";

    @ColumnInfo(name = "comment")
    @SerializedName("comment")
    @Expose
    private String comment;

    @ColumnInfo(name = "sender")
    @SerializedName("sender")
    @Expose
    private String sender;

    @ColumnInfo(name = "created_at")
    @SerializedName("created_at")
    @Expose
    private Long createdAt;

    @Ignore
    @SerializedName("tags")
    @Expose
    private List<FOSJobCommentTag> tags;

    @Ignore
    private String translatedText;

    public FOSJobComment() {
    }

    @Ignore
    public FOSJobComment(FOSJob job){
        super(job);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public List<FOSJobCommentTag> getTags() {
        // Reloads on every call while the list is null or empty, so an empty list passed to
        // setTags never sticks; a non-empty list stays cached in the field.
        if (tags == null || tags.isEmpty()){
            tags = getChildObjects(FOSJobCommentTag.class);
        }
        return tags;
    }

    public void setTags(List<FOSJobCommentTag> tags) {
        this.tags = tags;
    }

    public boolean hasTags(){
        return !ListUtils.isEmpty(getTags());
    }


    public boolean containsTagImportantForRegular() {
        if (hasTags()) {
            for (FOSJobCommentTag tag : getTags()) {
                // hasName guards the getName call, and the match ignores case, so a tag named
                // "important for regular" also counts.
                if (tag.hasName() && tag.getName().equalsIgnoreCase("Important for Regular")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getOriginText() {
        return comment;
    }

    @Override
    public String getTranslatedText() {
        return translatedText;
    }

    @Override
    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    @Override
    public Long getEventTime() {
        Long eventTime = super.getEventTime();
        // Example: with no inherited event time and createdAt 5000 the result is 5000; when both
        // are null the result is null.
        if (eventTime != null){
            return eventTime;
        } else {
            return createdAt;
        }
    }

    @Override
    public String getPath() {
        return "comments";
    }
}
