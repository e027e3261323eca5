/*
 * Binds the map fragment's three view fields to views found by id in the given layout, and clears
 * them again on unbind. Each lookup is required, so a missing or wrongly typed view fails at bind
 * time with a message naming the field.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.maps;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class BFJobDetailMapFragment_ViewBinding implements Unbinder {
    private BFJobDetailMapFragment target;

    public BFJobDetailMapFragment_ViewBinding(BFJobDetailMapFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec_maps, "field 'mRecyclerView'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.m_imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'm_imgMap'", ImageView.class);

    }

    @Override
    public void unbind() {
        BFJobDetailMapFragment target = this.target;
        // Unbinding works once; a second call throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer holds its views after unbinding.
        target.mRecyclerView = null;
        target.rootView = null;
        target.m_imgMap = null;
    }
}
