/*
 * Callback for a tap on a message's sender, given the row's adapter position.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners;

public interface FOSOnMessageActionListener {

    void onSenderClickListener(int position);

}
