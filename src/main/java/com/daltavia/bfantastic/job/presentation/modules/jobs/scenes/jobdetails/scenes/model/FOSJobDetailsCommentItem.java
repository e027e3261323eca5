/*
 * Wraps one job comment as a list row whose kind is always Comment, fixed by the constructor. The
 * factory and the public constructor produce the same row, and the comment can be swapped later
 * through the setter.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model;

import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSJobDetailsType;

public class FOSJobDetailsCommentItem extends FOSBaseJobDetailsItem {

    public static FOSJobDetailsCommentItem newInstance(FOSJobComment jobComment) {
        return new FOSJobDetailsCommentItem(jobComment);
    }

    private FOSJobComment jobComment;

    public FOSJobDetailsCommentItem(FOSJobComment jobComment) {
        this.jobDetailsType = FOSJobDetailsType.Comment;
        this.jobComment = jobComment;
    }

    public void setJobComment(FOSJobComment jobComment) {
        this.jobComment = jobComment;
    }

    public FOSJobComment getJobComment() {
        return jobComment;
    }
}
