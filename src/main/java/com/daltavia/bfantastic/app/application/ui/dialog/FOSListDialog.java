/*
 * Shows a RecyclerView inside the base dialog's custom content area, with chained setters that
 * pass a layout manager, adapter and item animator straight to it.
 */
package com.daltavia.bfantastic.app.application.ui.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

public class FOSListDialog extends FOSBaseDialog {

    /**
     * Field initializers run after the FOSBaseDialog constructor returns, so getContext() already
     * has the dialog's context here, and the view exists before this constructor adds it.
     */
    public RecyclerView mRecyclerView = new RecyclerView(getContext());

    public static FOSListDialog newInstance(Context context) {
        return new FOSListDialog(context);
    }

    public FOSListDialog(Context context) {
        super(context);

        addCustomView(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT), mRecyclerView);
    }

    public FOSListDialog setRecyclerViewLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);

        return this;
    }

    public FOSListDialog setRecyclerViewAdapter(FOSBaseRecyclerAdapter adapter) {
        mRecyclerView.setAdapter(adapter);

        return this;
    }

    public FOSListDialog setRecyclerViewAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);

        return this;
    }

    /**
     * Applies to whatever animator the RecyclerView holds at the time of the call, so call it
     * after setRecyclerViewAnimator when replacing the animator. The same duration is used for
     * add, remove, change and move.
     */
    public FOSListDialog setRecyclerViewAnimationDuration(long animationDuration) {
        mRecyclerView.getItemAnimator().setAddDuration(animationDuration);
        mRecyclerView.getItemAnimator().setRemoveDuration(animationDuration);
        mRecyclerView.getItemAnimator().setChangeDuration(animationDuration);
        mRecyclerView.getItemAnimator().setMoveDuration(animationDuration);

        return this;
    }
}
