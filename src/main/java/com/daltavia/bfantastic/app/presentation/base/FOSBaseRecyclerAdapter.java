/*
 * Base RecyclerView adapter that keeps its rows in one private list of Object. getItemCount and
 * getItem read that list, and the add, remove and clear methods change it and then notify the
 * view. It also holds the attached RecyclerView from attach to detach, and one click listener for
 * subclasses and holders.
 */
package com.daltavia.bfantastic.app.presentation.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over plain Object rows: subclasses pick the view type and holder from the row's
 * class. The plain add/clear methods redraw the whole list, the *Animated ones notify only the
 * rows that changed.
 */
public abstract class FOSBaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(View view, int position);
    }

    private final Context mContext;
    /**
     * getObjects returns this list itself, so any direct change to it needs its own notify call.
     */
    private final List<Object> mObjects = new ArrayList<>();

    protected RecyclerView mRecyclerView;
    protected OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public FOSBaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Inflates the row layout against the parent without attaching it (the RecyclerView does that).
     */
    public View getView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    /**
     * The list this adapter is attached to, or null before it is attached.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size - 1.
        return mObjects.get(position);
    }

    public List<Object> getObjects() {
        return mObjects;
    }

    public int getIndexOf(Object object) {
        // Matches by equals and gives -1 when the row is absent.
        return mObjects.indexOf(object);
    }

    // Listener

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    public OnRecyclerItemClickListener getOnRecyclerItemClickListener() {
        return mOnRecyclerItemClickListener;
    }

    public boolean hasOnrecyclerItemClickListener() {
        return mOnRecyclerItemClickListener != null;
    }

    // Changes that redraw the whole list

    public void add(Object object) {
        mObjects.add(object);
        notifyDataSetChanged();
    }

    public void addFirst(Object object) {
        mObjects.add(0, object);
        notifyDataSetChanged();
    }

    public void addAll(List<?> objects) {
        // A null list adds nothing but still redraws.
        if (objects != null) {
            mObjects.addAll(objects);
        }
        notifyDataSetChanged();
    }

    public void remove(Object object) {
        // Removes the first equal row. Nothing is redrawn when no row matched.
        if (mObjects.remove(object)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public <T> void clearAndAddAll(List<? extends T> objects) {
        // Clearing comes before adding, so a null list leaves the adapter empty.
        mObjects.clear();
        if (objects != null) {
            mObjects.addAll(objects);
        }
        notifyDataSetChanged();
    }

    // Changes that notify only the rows they touch

    public void addAnimated(Object object) {
        mObjects.add(object);
        // The new row is last, so its index is size - 1 after the add.
        notifyItemInserted(mObjects.size() - 1);
    }

    public void addAtPositionAnimated(int position, Object object) {
        mObjects.add(position, object);
        notifyItemInserted(position);
    }

    public void addAllAnimated(List<?> objects) {
        // A null or empty list adds nothing and sends no notification.
        if (objects == null || objects.isEmpty()) {
            return;
        }
        // The start is taken before the add: with 20 rows and 20 new ones, rows 20 to 39 are
        // reported inserted.
        int start = mObjects.size();
        mObjects.addAll(objects);
        notifyItemRangeInserted(start, objects.size());
    }

    public void removeAnimated(int position) {
        // Out-of-range positions, including -1 from indexOf, are ignored.
        if (position < 0 || position >= mObjects.size()) {
            return;
        }
        mObjects.remove(position);
        notifyItemRemoved(position);
    }

    public void removeAnimated(Object object) {
        // An object not in the list gives -1, which removeAnimated(int) ignores.
        removeAnimated(mObjects.indexOf(object));
    }

    public void clearAnimated() {
        // The size is read before clearing, so the removed range covers every old row. An empty
        // list reports a range of 0.
        int size = mObjects.size();
        mObjects.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void clearAndAddAllAnimated(List<?> objects) {
        // Removal and insertion go out as two range notifications, not one full redraw.
        clearAnimated();
        addAllAnimated(objects);
    }
}
