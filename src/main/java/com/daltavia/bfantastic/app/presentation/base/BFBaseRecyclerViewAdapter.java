/*
 * Generic RecyclerView adapter over a list of items. Subclasses supply a layout id, a view holder
 * factory and a per-item bind, while this class inflates rows, maps positions to items and pairs
 * each list change with the matching change notification, so only the affected rows are redrawn.
 */
package com.daltavia.bfantastic.app.presentation.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BFBaseRecyclerViewAdapter<T, VH extends BFBaseViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * Holds the caller's list by reference, so changes made to it outside these methods reach the
     * rows with no notification.
     */
    protected List<T> mObjects;
    /**
     * Null until the first view holder is created, since it is taken from the parent view.
     */
    protected Context mContext;

    public BFBaseRecyclerViewAdapter(List<T> objects) {
        this.mObjects = objects;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        View v = LayoutInflater.from(mContext)
                .inflate(layoutId(), parent, false);

        return onCreateViewHolder(v);
    }

    public abstract int layoutId();

    public abstract VH onCreateViewHolder(View v);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, getItem(position));
    }

    public abstract void onBindViewHolder(VH holder, T item);

    public void addLast(T kind) {
        mObjects.add(kind);
        // Runs after the add, so with three items the new one sits at index 4 - 1 = 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addFirst(T kind) {
        mObjects.add(0, kind);
        notifyItemInserted(0);
    }

    public void clear() {
        // Size is read before clearing because afterwards getItemCount would return 0 and no rows
        // would be reported removed.
        int size = getItemCount();
        mObjects.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public T getItem(int pos) {
        return mObjects.get(pos);
    }

    public void changeItemAtPosition(T item) {
        // Found by equals through indexOf; the item must already be present, as set with -1 throws
        // IndexOutOfBoundsException.
        final int pos = getPosition(item);
        mObjects.set(pos, item);
        notifyItemChanged(pos);
    }

    public void setNewList(List<T> newList) {
        this.mObjects = newList;
        notifyDataSetChanged();
    }

    public int getPosition(T obj) {
        return mObjects.indexOf(obj);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);

        notifyItemInserted(index);
    }

    public void remove(T object) {
        int pos = getPosition(object);

        mObjects.remove(object);

        notifyItemRemoved(pos);
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mObjects, comparator);

        // Rows keep their positions, so every row is reported changed and rebound rather than
        // moved.
        notifyItemRangeChanged(0, getItemCount());
    }
}
