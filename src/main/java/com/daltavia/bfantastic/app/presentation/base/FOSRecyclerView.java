/*
 * A RecyclerView that watches its own scrolling and calls a registered listener when the user
 * nears the end of the list, so the caller can fetch the next page. The constructor chain ends in
 * the three-argument constructor, which installs the scroll listener once. Callers steer it
 * through shared flags: loadMoreIsEnabled must be set true before any request fires, and
 * loadingInProgress should be true while a page loads and false after, or each scroll event near
 * the end calls the listener again.
 */
package com.daltavia.bfantastic.app.presentation.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// For loading more data gracefully
public class FOSRecyclerView extends RecyclerView {

    /**
     * Carries no position or page, only the signal that the end is near.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Starts false, so nothing fires until a caller enables load-more.
     */
    private boolean loadMoreIsEnabled;
    /**
     * While true the end-of-list check is skipped; the caller owns clearing it when loading ends.
     */
    private boolean loadingInProgress;

    /**
     * With the default of 2 and 20 items, the request fires when the last visible position reaches 18.
     */
    private int threshold = 2;

    public FOSRecyclerView(Context context) {
        this(context, null);
    }

    public FOSRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FOSRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        addOnScrollListener(onScrollListener);
    }

    public void setLoadingInProgress(boolean loadingInProgress) {
        this.loadingInProgress = loadingInProgress;
    }

    public void setLoadMoreIsEnabled(boolean loadMoreIsEnabled) {
        this.loadMoreIsEnabled = loadMoreIsEnabled;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Instance initializers run before the constructor body, so this listener already exists when
     * the constructor registers it.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            Adapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }

            // Only LinearLayoutManager and its subclasses such as GridLayoutManager offer
            // findLastVisibleItemPosition; with any other manager load-more never fires.
            if (!LinearLayoutManager.class.isAssignableFrom(getLayoutManager().getClass())) {
                return;
            }

            // The non-zero count test keeps an empty list from triggering: with 0 items the last
            // visible position is -1, and 0 <= -1 + 2 would otherwise pass.
            int totalItemCount = adapter.getItemCount();
            int lastVisibleItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

            // Ask for more items once the last visible item is within `threshold` positions of the end
            if (!loadingInProgress && loadMoreIsEnabled && totalItemCount != 0
                    && totalItemCount <= lastVisibleItem + threshold) {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        }
    };
}
