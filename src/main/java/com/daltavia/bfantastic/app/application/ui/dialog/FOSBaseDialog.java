/*
 * Builds a reusable popup with an optional title, message, custom content area and up to two
 * buttons, configured through chained setters that return the dialog. The views come from
 * R.layout.dialog_base and are bound by ButterKnife in the constructor, so every setter can be
 * called right after construction. showDialog and dismiss maintain the static mDialogs list of
 * dialogs shown through showDialog and not yet dismissed, and they hand the actual window show and
 * dismiss to FOSThreadUtils.executeOnMainThread. A dialog id links a dialog to that list: showing
 * a dialog dismisses a tracked one with the same id, and the static dismiss(int) closes one by id.
 */
package com.daltavia.bfantastic.app.application.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.utils.FOSThreadUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;

import java.util.ArrayList;

public class FOSBaseDialog extends Dialog {

    /**
     * Shared by every instance and subclass: showDialog adds to it and both dismiss methods remove
     * from it. ArrayList.remove drops only the first matching entry, so a dialog added twice
     * remains listed once after one dismiss.
     */
    public static ArrayList<FOSBaseDialog> mDialogs = new ArrayList<>();

    @BindView(R.id.view_dialog_content)
    public View mDialogContentView;
    @BindView(R.id.tv_title)
    public TextView mTitleTextView;
    @BindView(R.id.tv_message)
    public TextView mMessageTextView;
    @BindView(R.id.fl_custom_content)
    public FrameLayout mCustomContentView;
    @BindView(R.id.view_buttons)
    public LinearLayout mButtonsLayout;
    @BindView(R.id.btn_negative)
    public Button mNegativeButton;
    @BindView(R.id.btn_positive)
    public Button mPositiveButton;

    private FOSOnNegativeButtonClickListener mOnNegativeButtonClickListener;
    private FOSOnPositiveButtonClickListener mOnPositiveButtonClickListener;
    private Context mContext;

    /**
     * Null means no id, and the id-based lookups in showDialog, dismiss(int) and
     * FOSLoadingDialog.getDialog skip dialogs whose id is null.
     */
    private Integer mDialogId = null;

    /**
     * When true, either button dismisses the dialog before its listener runs; when false, the
     * listener has to dismiss it.
     */
    private boolean isAutoDismiss = true;

    public static FOSBaseDialog newInstance(Context context) {
        return new FOSBaseDialog(context);
    }

    public FOSBaseDialog(Context context) {
        super(context);
        init(context);
    }

    public FOSBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected FOSBaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // Has to come before setContentView on the following lines, because Android rejects window
        // features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setWindowAnimations(R.style.DialogAnimation);
        setContentView(R.layout.dialog_base);

        // Binding needs the views created by setContentView, and initDefault below uses the bound
        // fields, so these steps must run in this order.
        ButterKnife.bind(this);

        initDefault();
    }

    /**
     * Starts with everything hidden. Null title, message and button titles make those views GONE,
     * and with both buttons hidden the button row goes GONE too. The dialog also starts not
     * cancellable.
     */
    private void initDefault() {
        setDialogTitle(null);
        setDialogMessage(null);
        setDialogCancellable(false);
        setPositiveButton(null, null);
        setNegativeButton(null, null);

        // The window fills the screen width, wraps its content height, and dims what is behind it
        // with a dim amount of 0.7.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public FOSBaseDialog setDialogId(Integer dialogId) {
        mDialogId = dialogId;
        return this;
    }

    public Integer getDialogId() {
        return mDialogId;
    }

    public boolean hasDialogId() {
        return mDialogId != null;
    }

    /**
     * A null or empty title hides the view, and the text shown is whatever FOSUtils.getHtml
     * returns for it. setDialogMessage and both button setters follow the same pattern.
     */
    public FOSBaseDialog setDialogTitle(String title) {
        mTitleTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTitleTextView.setText(FOSUtils.getHtml(title));

        return this;
    }

    public FOSBaseDialog setDialogTitleBackgroundColor(int color) {
        mTitleTextView.setBackgroundColor(color);

        return this;
    }

    public FOSBaseDialog setDialogMessage(String message) {
        mMessageTextView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        mMessageTextView.setText(FOSUtils.getHtml(message));

        return this;
    }

    public FOSBaseDialog setDialogMessageTextColor(int color) {
        mMessageTextView.setTextColor(color);

        return this;
    }

    public FOSBaseDialog setDialogMessageBackgroundColor(int color) {
        mMessageTextView.setBackgroundColor(color);

        return this;
    }

    /**
     * Views added here stack inside the FrameLayout, so later ones are drawn over earlier ones.
     * FOSListDialog and FOSLoadingDialog each add theirs from their constructors.
     */
    @SuppressWarnings("SameParameterValue")
    public FOSBaseDialog addCustomView(FrameLayout.LayoutParams layoutParams, View customView) {
        mCustomContentView.addView(customView, layoutParams);

        return this;
    }

    /**
     * Stacks the buttons one under the other, each full width with zero weight, so the weights
     * used by the horizontal row no longer apply. A weightSum of 0 makes LinearLayout fall back to
     * the sum of the children's weights.
     */
    public FOSBaseDialog setVerticalOrientation() {
        mButtonsLayout.setOrientation(LinearLayout.VERTICAL);
        mButtonsLayout.setWeightSum(0.0f);

        // Converts 5 density-independent pixels to pixels. On a screen with density 2.0 this gives
        // 10, which becomes the top and bottom margin of each button.
        int padding = (int) (getContext().getResources().getDisplayMetrics().density * 5.0f);

        LinearLayout.LayoutParams negativeLayoutParams = (LinearLayout.LayoutParams) mNegativeButton.getLayoutParams();
        negativeLayoutParams.weight = 0.0f;
        negativeLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        negativeLayoutParams.setMargins(0, padding, 0, padding);
        mNegativeButton.setLayoutParams(negativeLayoutParams);

        LinearLayout.LayoutParams positiveLayoutParams = (LinearLayout.LayoutParams) mPositiveButton.getLayoutParams();
        positiveLayoutParams.weight = 0.0f;
        positiveLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        positiveLayoutParams.setMargins(0, padding, 0, padding);
        mPositiveButton.setLayoutParams(positiveLayoutParams);

        // Re-add the buttons in reverse order
        ArrayList<View> views = new ArrayList<>();
        // Taking children from the last index collects them back to front, so re-adding them in
        // list order reverses the row: children A, B become B, A. A second call reverses them
        // again.
        while (mButtonsLayout.getChildCount() != 0) {
            int index = mButtonsLayout.getChildCount() - 1;
            View child = mButtonsLayout.getChildAt(index);

            views.add(child);
            mButtonsLayout.removeView(child);
        }

        for (View child : views)
            mButtonsLayout.addView(child);

        return this;
    }

    /**
     * Returns the dialog as whatever type the caller assigns it to. The cast is unchecked, so
     * assigning it to a subclass the dialog is not fails with ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    public <T extends FOSBaseDialog> T setNegativeButton(String title, FOSOnNegativeButtonClickListener listener) {
        mNegativeButton.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mNegativeButton.setText(FOSUtils.getHtml(title));

        mOnNegativeButtonClickListener = listener;

        // The button row shows when at least one button is visible, and hides when both titles are
        // empty so no empty strip remains.
        mButtonsLayout.setVisibility(mPositiveButton.getVisibility() == View.VISIBLE || mNegativeButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        return (T) this;
    }

    public FOSBaseDialog setNegativeButtonEnabled(boolean enable) {
        mNegativeButton.setEnabled(enable);

        return this;
    }

    public FOSBaseDialog setPositiveButton(String title, FOSOnPositiveButtonClickListener listener) {
        mPositiveButton.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mPositiveButton.setText(FOSUtils.getHtml(title));

        mOnPositiveButtonClickListener = listener;

        mButtonsLayout.setVisibility(mPositiveButton.getVisibility() == View.VISIBLE || mNegativeButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        return this;
    }

    public FOSBaseDialog setPositiveButtonEnabled(boolean enable) {
        mPositiveButton.setEnabled(enable);

        return this;
    }

    public FOSBaseDialog setPositiveButtonWeight(float weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPositiveButton.getLayoutParams();
        layoutParams.weight = weight;

        mPositiveButton.setLayoutParams(layoutParams);

        return this;
    }

    public FOSBaseDialog setPositiveButtonAlpha(float alpha) {
        mPositiveButton.setAlpha(alpha);

        return this;
    }

    public FOSBaseDialog setDialogCancellable(boolean isCancelable) {
        setCancelable(isCancelable);

        return this;
    }

    /**
     * Installs a wrapper as the Dialog's single dismiss listener, replacing any earlier one. A
     * null listener leaves a wrapper that does nothing.
     */
    public FOSBaseDialog setOnDismissDialogListener(FOSOnDismissDialogListener listener) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null)
                    listener.onDismissDialog(FOSBaseDialog.this);
            }
        });

        return this;
    }

    public FOSBaseDialog setIsAutoDismiss(boolean isAutoDismiss) {
        this.isAutoDismiss = isAutoDismiss;

        return this;
    }

    /**
     * With an id set, first dismisses the first tracked dialog carrying the same id; showing a
     * dialog with id 7 closes an earlier tracked dialog with id 7. The return value is this
     * dialog, cast unchecked to the caller's type.
     */
    @SuppressWarnings("unchecked")
    public <T> T showDialog() {
        if (hasDialogId()) {
            for (FOSBaseDialog dialog : mDialogs) {
                if (dialog.hasDialogId() && dialog.getDialogId().intValue() == getDialogId().intValue()) {
                    dialog.dismiss();

                    // dismiss removes that dialog from mDialogs, so the loop must stop here,
                    // because continuing the for-each over the changed list would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }

        // The dialog is added before show runs, so it can be found by id while its show is still
        // pending on the main thread.
        mDialogs.add(this);

        FOSThreadUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    show();
                } catch (Exception error) {
                    // Failures from show() are printed, and the dialog is taken out of
                    // mDialogs again.
                    mDialogs.remove(FOSBaseDialog.this);
                    error.printStackTrace();
                }
            }
        });

        // Logged on the calling thread each time showDialog runs, whether or not show later
        // succeeds.
        FOSLoggingManager.getInstance().logDialogEvent();

        return (T) this;
    }

    public Context getDialogContext() {
        return mContext;
    }

    /**
     * Takes the dialog out of mDialogs at once on the calling thread, while the window itself is
     * closed through the main thread. Errors from closing are printed, not thrown.
     */
    @Override
    public void dismiss() {
        mDialogs.remove(this);

        FOSThreadUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    FOSBaseDialog.super.dismiss();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        });
    }

    /**
     * Closes the first tracked dialog whose id equals dialogId, unboxing the stored Integer for
     * the comparison, and does nothing when none matches. The break is needed for the same reason
     * as in showDialog.
     */
    public static void dismiss(int dialogId) {
        for (FOSBaseDialog mDialog : mDialogs) {
            if (mDialog.hasDialogId() && mDialog.getDialogId() == dialogId) {
                mDialog.dismiss();

                break;
            }
        }
    }

    /**
     * With auto-dismiss on, dismissal is requested before the listener runs, so the listener still
     * receives this dialog but it is already out of mDialogs. The positive handler below uses the
     * same order.
     */
    @OnClick(R.id.btn_negative)
    public void onNegativeButtonClick() {
        if (isAutoDismiss)
            dismiss();

        if (mOnNegativeButtonClickListener != null)
            mOnNegativeButtonClickListener.onNegativeButtonClick(this);
    }

    @OnClick(R.id.btn_positive)
    public void onPositiveButtonClick() {
        if (isAutoDismiss)
            dismiss();

        if (mOnPositiveButtonClickListener != null)
            mOnPositiveButtonClickListener.onPositiveButtonClick(this);
    }

    public interface FOSOnNegativeButtonClickListener {
        void onNegativeButtonClick(FOSBaseDialog fosBaseDialog);
    }

    public interface FOSOnPositiveButtonClickListener {
        void onPositiveButtonClick(FOSBaseDialog fosBaseDialog);
    }

    public interface FOSOnDismissDialogListener {
        void onDismissDialog(FOSBaseDialog fosBaseDialog);
    }
}
