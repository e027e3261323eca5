/*
 * Turns the base dialog into a transparent, non-cancellable overlay showing either an
 * indeterminate spinner or a progress bar, with an optional title and message. The constructor
 * runs after the base setup and overrides its window dim, background and animation. It then
 * inflates R.layout.view_progress into the custom content area and tints both bars. Later text and
 * style changes are handed to FOSThreadUtils.executeOnMainThread. Configurator collects an id,
 * title, message and LoadingType, which setupWithConfiguration applies in one call.
 */
package com.daltavia.bfantastic.app.application.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.application.utils.FOSThreadUtils;

public class FOSLoadingDialog extends FOSBaseDialog {

    private TextView mProgressTitleTextView;
    private ProgressBar mLoadingProgressBar;
    private ProgressBar mProgressProgressBar;
    private TextView mProgressMessageTextVew;

    /**
     * Returns the first dialog in the shared mDialogs list whose id equals dialogId, or null. The
     * match can be any FOSBaseDialog, not only a loading dialog.
     */
    public static FOSBaseDialog getDialog(int dialogId) {
        for (FOSBaseDialog mDialog : mDialogs) {
            if (mDialog.hasDialogId() && mDialog.getDialogId() == dialogId)
                return mDialog;
        }

        return null;
    }

    public static FOSLoadingDialog newInstance(Context context) {
        return new FOSLoadingDialog(context);
    }

    /**
     * Order matters here: setupDialog overrides what the base constructor's initDefault set, and
     * setupLoadingView needs the bars that addLoadingView finds.
     */
    public FOSLoadingDialog(Context context) {
        super(context);

        setupDialog();
        addLoadingView();
        setupLoadingView();
    }

    private void setupDialog() {
        // Sets the dim to 0, overriding the 0.7 from initDefault, so the screen behind is not
        // darkened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            getWindow().setDimAmount(0.0f);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.LoadingDialogAnimation);

        mDialogContentView.setBackgroundColor(FOSColorUtils.getColor(R.color.colorTransparent));

        setDialogCancellable(false);
    }

    private void addLoadingView() {
        // Inflated without a parent, so the layout params passed to addCustomView below, which
        // fill the content area, are the ones used.
        FrameLayout loadingView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_progress, null);

        mProgressTitleTextView = loadingView.findViewById(R.id.tv_progress_title);
        mLoadingProgressBar = loadingView.findViewById(R.id.pb_loading);
        mProgressProgressBar = loadingView.findViewById(R.id.pb_progress);
        mProgressMessageTextVew = loadingView.findViewById(R.id.tv_progress_message);

        addCustomView(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT), loadingView);
    }

    private void setupLoadingView() {
        // MULTIPLY mode multiplies each indeterminate drawable's colours by colorAccent, tinting
        // both bars.
        mLoadingProgressBar.getIndeterminateDrawable().setColorFilter(FOSColorUtils.getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        mProgressProgressBar.getIndeterminateDrawable().setColorFilter(FOSColorUtils.getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Configurator's dialogId is a primitive int that defaults to 0, so this always gives the
     * dialog an id, 0 when none was set. showDialog will then dismiss the first tracked dialog
     * whose id is also 0.
     */
    public void setupWithConfiguration(Configurator configurator) {
        setDialogId(configurator.getDialogId());

        setProgressStyle(configurator.getLoadingType());
        setProgressTitle(configurator.getTitle());
        setProgressMessageText(configurator.getMessageText());
    }

    public void setProgressTitle(final String title) {
        FOSThreadUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                mProgressTitleTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                mProgressTitleTextView.setText(title);
            }
        });
    }

    /**
     * Loading shows only the spinner, while Progress shows only the bar and resets it to 0.
     */
    public void setProgressStyle(final LoadingType loadingType) {
        FOSThreadUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                switch (loadingType) {
                    case Loading:
                        mLoadingProgressBar.setVisibility(View.VISIBLE);
                        mProgressProgressBar.setVisibility(View.GONE);

                        break;
                    case Progress:
                        mLoadingProgressBar.setVisibility(View.GONE);
                        mProgressProgressBar.setVisibility(View.VISIBLE);
                        mProgressProgressBar.setProgress(0);
                        break;
                }
            }
        });
    }

    public void setProgressMessageText(final String progressMessageText) {
        FOSThreadUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                mProgressMessageTextVew.setVisibility(TextUtils.isEmpty(progressMessageText) ? View.GONE : View.VISIBLE);
                mProgressMessageTextVew.setText(progressMessageText);
            }
        });
    }

    /**
     * Switches to the bar whatever the current style. For example, setProgress(40, "40%") shows
     * the bar at 40 with "40%" as the message, and an empty string hides the message.
     */
    public void setProgress(final int progress, final String stringProgress) {
        FOSThreadUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                mProgressProgressBar.setVisibility(View.VISIBLE);
                mLoadingProgressBar.setVisibility(View.GONE);
                mProgressMessageTextVew.setVisibility(TextUtils.isEmpty(stringProgress) ? View.GONE : View.VISIBLE);

                mProgressProgressBar.setProgress(progress);
                mProgressMessageTextVew.setText(stringProgress);
            }
        });
    }

    /**
     * Plain holder read by setupWithConfiguration. Its setters return the Configurator for
     * chaining, and fields left unset stay null, except dialogId, which stays 0.
     */
    public static class Configurator {
        private int dialogId;
        private Context context;
        private String title;
        private String messageText;
        private LoadingType loadingType;

        public static Configurator newInstance() {
            return new Configurator();
        }

        public Configurator setDialogId(int dialogId) {
            this.dialogId = dialogId;

            return this;
        }

        public int getDialogId() {
            return dialogId;
        }

        public Configurator setContext(Context context) {
            this.context = context;

            return this;
        }

        public Context getContext() {
            return context;
        }

        public Configurator setTitle(String title) {
            this.title = title;

            return this;
        }

        public String getTitle() {
            return title;
        }

        public Configurator setMessageText(String messageText) {
            this.messageText = messageText;

            return this;
        }

        public String getMessageText() {
            return messageText;
        }

        public Configurator setLoadingType(LoadingType loadingType) {
            this.loadingType = loadingType;

            return this;
        }

        public LoadingType getLoadingType() {
            return loadingType;
        }
    }

    public enum LoadingType {
        Loading,
        Progress
    }
}
