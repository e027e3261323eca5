/*
 * Connects FOSVoucherCodesFragment's three view fields to the views in an inflated layout and
 * clears them again. The constructor looks up each ID in source and casts the view, and unbind
 * drops the target and nulls each field.
 */
package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.vouchercodes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.view.BFLoadingView;

public class FOSVoucherCodesFragment_ViewBinding implements Unbinder {
    private FOSVoucherCodesFragment target;

    public FOSVoucherCodesFragment_ViewBinding(FOSVoucherCodesFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
        // quoted field name goes into that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTextView'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mLoadingView'", BFLoadingView.class);
    }

    @Override
    public void unbind() {
        FOSVoucherCodesFragment target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyTextView = null;
        target.mLoadingView = null;
    }
}
