package com.daltavia.bfantastic.app.presentation.base;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.bfantastic.R;

/**
 * The type Fos base load data in background.
 */
public abstract class BFBaseLoadDataInBackground
        extends AsyncTask<Void, Void, Void> {

    private RelativeLayout relativeLayout;
    private ViewGroup rootView;

    /**
     * The M activity.
     */
    protected Activity mActivity;

    /**
     * Instantiates a new Fos base load data in background.
     *
     * @param activity the activity
     */
    public BFBaseLoadDataInBackground(Activity activity) {
        // The overlay is prepared only for a live activity. Otherwise show and remove do nothing,
        // and setProgressBarText and setBackgroundColor do nothing as well.
        if (activity != null && !activity.isFinishing()) {
            LayoutInflater inflater = activity.getLayoutInflater();
            relativeLayout = (RelativeLayout) inflater.inflate(R.layout.loading, null);

            View contentView = activity.findViewById(android.R.id.content);
            // The overlay goes on the window's root view, above the content view.
            rootView = (ViewGroup) contentView.getRootView();
        }

        this.mActivity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showLoadingProgress();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (rootView != null && relativeLayout != null) {
            rootView.removeView(relativeLayout);
        }
        determineLoading();
    }

    @Override
    protected Void doInBackground(Void... params) {
        onBackgroundLoading();
        if (isCancelled()) {
        }

        return null;
    }

    /**
     * On background loading.
     */
    public abstract void onBackgroundLoading();

    /**
     * Determine loading.
     */
    public void determineLoading() {
        if (rootView != null && relativeLayout != null) {
            // Index 0 counts as absent here and in showLoadingProgress. The overlay is only
            // handled when it sits above an existing child.
            if (rootView.indexOfChild(relativeLayout) > 0) {
                rootView.removeView(relativeLayout);
            }
            // Cancelling happens only for tasks that built an overlay. Tasks created without a
            // live activity are never cancelled here.
            cancel(true);
        }
    }

    /**
     * Show loading progress.
     */
    public void showLoadingProgress() {
        // This guard prevents adding the overlay twice, which would throw IllegalStateException
        // for a view that already has a parent.
        if (rootView != null && relativeLayout != null && rootView.indexOfChild(relativeLayout) <= 0) {
            rootView.addView(relativeLayout);
        }
    }

    /**
     * Sets progress bar text.
     *
     * @param text the text
     */
    public void setProgressBarText(String text) {
        if (relativeLayout == null) {
            return;
        }
        TextView textView = relativeLayout.findViewById(R.id.progressBarText);
        textView.setText(text);
    }

    /**
     * Sets background color.
     *
     * @param backgroundColor the background color
     */
    public void setBackgroundColor(int backgroundColor) {
        if (relativeLayout != null) {
            relativeLayout.setBackgroundColor(backgroundColor);
        }
    }
}
