/*
 * Callback contract that passes a listener the new comment text as a String.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces;

public interface FOSOnCommentChangeListener {

    void onCommentChanged(String comment);
}
