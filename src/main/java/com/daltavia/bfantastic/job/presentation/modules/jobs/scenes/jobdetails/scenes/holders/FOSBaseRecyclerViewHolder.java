/*
 * Base view holder that binds any ButterKnife-annotated fields of the subclass when it is
 * constructed and keeps the owning adapter. Subclasses reach the adapter, the item view's context
 * and the adapter's item-click listener through it. A row click is forwarded only when an adapter,
 * a listener and a valid position all exist.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

public class FOSBaseRecyclerViewHolder<T extends FOSBaseRecyclerAdapter> extends RecyclerView.ViewHolder {

    private T adapter;

    public FOSBaseRecyclerViewHolder(T adapter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
    }

    public Context getContext() {
        return this.itemView.getContext();
    }

    public T getAdapter() {
        return adapter;
    }

    protected void onRecyclerItemClicked() {
        if (adapter == null) return;

        FOSBaseRecyclerAdapter.OnRecyclerItemClickListener onItemClick = adapter.getOnRecyclerItemClickListener();
        if (onItemClick == null) return;

        int adapterPosition = getAdapterPosition();
        // getAdapterPosition is negative while the item is being removed or not yet laid out, so
        // such clicks are dropped instead of reporting a bad index.
        if (adapterPosition < 0) return;

        onItemClick.onRecyclerItemClick(this.itemView, adapterPosition);
    }
}
