/*
 * Callback fired when a comment row is bound, with its adapter position and the comment shown.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners;

import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;

public interface FOSOnBindJobCommentListener {

    void onBindJobComment(int position, FOSJobComment comment);

}
