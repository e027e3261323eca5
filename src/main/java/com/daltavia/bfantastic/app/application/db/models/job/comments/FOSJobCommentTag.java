/*
 * Room row in JobCommentTags whose name and colour come from JSON, tied to a JobComments row by
 * comment_id. The foreign key points at the comment's local_id, and the index on comment_id serves
 * both the cascade on comment deletion and the per-comment lookup in the DAO.
 */
package com.daltavia.bfantastic.app.application.db.models.job.comments;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;
import com.daltavia.bfantastic.app.application.models.annotations.ParentId;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A label on a job comment (e.g. "Important for Regular"), with the colour it is shown in. The
 * rows go when their comment goes.
 */
@Entity(tableName = FOSJobCommentTag.TABLE_NAME,
        indices = {@Index("comment_id")},
        foreignKeys = @ForeignKey(entity = FOSJobComment.class, parentColumns = "local_id", childColumns = "comment_id", onDelete = ForeignKey.CASCADE))
public class FOSJobCommentTag extends FOSBaseDatabaseModel {

    public static final String TABLE_NAME = "JobCommentTags";

    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String name;

    @Expose
    @SerializedName("color")
    @ColumnInfo(name = "color")
    private String color;

    // Not exposed, so the server JSON never fills it; before insert it must hold the local_id of
    // an existing JobComments row for the foreign key to be met. As a primitive it is 0 until set.
    @ParentId(parentClass = FOSJobComment.class, columnName = "comment_id")
    @ColumnInfo(name = "comment_id")
    private long commentId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // False for null and for ""; hasColor below applies the same test to the colour.
    public boolean hasName() {
        return !TextUtils.isEmpty(name);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean hasColor() {
        return !TextUtils.isEmpty(color);
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }
}
