/*
 * Base view holder that keeps the adapter it was built with and passes an item click to that
 * adapter's click listener, with the item's position.
 */
package app.mireria.core.presentation.controls.tobedeleted;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FOSBaseRecyclerViewHolder<T extends FOSBaseRecyclerAdapter> extends RecyclerView.ViewHolder {

    private T adapter;

    public FOSBaseRecyclerViewHolder(T adapter, View v) {
        super(v);
        this.adapter = adapter;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public T getAdapter() {
        return adapter;
    }

    protected void onRecyclerItemClicked() {
        if(adapter == null) {
            return;
        }

        FOSBaseRecyclerAdapter.OnRecyclerItemClickListener onRecyclerItemClickListener = adapter.getOnRecyclerItemClickListener();
        if(onRecyclerItemClickListener == null) {
            return;
        }

        // A negative position, such as RecyclerView.NO_POSITION, means the holder has no current
        // adapter item, so the click is dropped.
        if(this.getAdapterPosition() < 0) {
            return;
        }

        onRecyclerItemClickListener.onRecyclerItemClick(itemView, this.getAdapterPosition());
    }
}
