/*
 * Connects FOSBettrRatingFragment's list, empty text and loading view fields to the views in its
 * inflated layout, and clears them on unbind.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.bettr;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSBettrRatingFragment_ViewBinding implements Unbinder {
    private FOSBettrRatingFragment target;

    public FOSBettrRatingFragment_ViewBinding(FOSBettrRatingFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTextView'", TextView.class);
        // Looked up without a type check because mProgressBar is a plain View, but a missing ID
        // still throws.
        target.mProgressBar = Utils.findRequiredView(source, R.id.lv_loading, "field 'mProgressBar'");
    }

    @Override
    public void unbind() {
        FOSBettrRatingFragment target = this.target;
        // A repeated unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTextView = null;
        target.mProgressBar = null;
    }
}
