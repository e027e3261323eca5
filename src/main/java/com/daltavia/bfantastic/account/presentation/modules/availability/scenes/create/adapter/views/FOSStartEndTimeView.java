/*
 * Compound row view that shows a start time, an end time, a separator and a delete button,
 * inflated from item_start_end_time. Clicks on the three controls all arrive at onClick, which
 * forwards them to one OnStartEndTimeViewClickListener only when the view is editable and a
 * listener is set. The delete button is hidden by shrinking its width to zero rather than by
 * changing its visibility. setIntervalEditing animates that width and stores the flag, and
 * updateDeleteButtonState later applies the width that matches the stored flag at once, with no
 * animation.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.FOSDisclosureDetailsView;

public class FOSStartEndTimeView extends LinearLayout implements View.OnClickListener {

    public interface OnStartEndTimeViewClickListener {

        void onStartTimeClicked();

        void onEndTimeClicked();

        void onDeleteClicked();
    }

    private FOSDisclosureDetailsView mStartTimeView;
    private FOSDisclosureDetailsView mEndTimeView;
    private AppCompatImageView mSeparatorView;
    private AppCompatImageButton mDeleteButton;

    private OnStartEndTimeViewClickListener mOnStartEndTimeViewClickListener;
    /**
     * Defaults to false, so every click is ignored until setEditable(true) is called.
     */
    private boolean mEditable;
    /**
     * Last value given to setIntervalEditing; updateDeleteButtonState reads it to restore the
     * delete button width.
     */
    private boolean mIntervalEditing;

    public FOSStartEndTimeView(Context context) {
        this(context, null);
    }

    public FOSStartEndTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FOSStartEndTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout with this view as parent, which must happen before the findViewById
        // calls below or they would return null.
        inflate(context, R.layout.item_start_end_time, this);

        mStartTimeView = findViewById(R.id.ddv_start_time);
        mEndTimeView = findViewById(R.id.ddv_end_time);
        mSeparatorView = findViewById(R.id.view_separator);
        mDeleteButton = findViewById(R.id.btn_delete);

        mStartTimeView.setOnClickListener(this);
        mEndTimeView.setOnClickListener(this);
        mDeleteButton.setOnClickListener(this);
        // Use the theme's list divider as the separator background
        int[] attr = new int[]{
                android.R.attr.listDivider
        };
        // Index 0 matches listDivider, the only entry in the array; recycle is called only after
        // the drawable has been read.
        TypedArray ta = getContext().obtainStyledAttributes(attr);
        Drawable divider = ta.getDrawable(0);
        mSeparatorView.setBackgroundDrawable(divider);
        ta.recycle();
    }

    @Override
    public void onClick(View v) {
        // Checked before the listener, so a row that is not editable swallows all three kinds of
        // click.
        if (!mEditable) {
            return;
        }
        if (mOnStartEndTimeViewClickListener == null) {
            return;
        }
        // Identity comparison picks the callback, and a click from any other view is ignored.
        if (v == mStartTimeView) {
            mOnStartEndTimeViewClickListener.onStartTimeClicked();
        } else if (v == mEndTimeView) {
            mOnStartEndTimeViewClickListener.onEndTimeClicked();
        } else if (v == mDeleteButton) {
            mOnStartEndTimeViewClickListener.onDeleteClicked();
        }
    }

    public void setOnStartEndTimeViewClickListener(OnStartEndTimeViewClickListener onStartEndTimeViewClickListener) {
        this.mOnStartEndTimeViewClickListener = onStartEndTimeViewClickListener;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
    }

    public void setIntervalEditing(boolean isIntervalEditing) {
        mIntervalEditing = isIntervalEditing;
        // Animate the delete button between hidden (zero width) and its full width
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mDeleteButton.getMeasuredWidth(), isIntervalEditing ? getDeleteButtonWidth() : 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, and each frame writes one as the button's layout
                // width.
                int val = (Integer) animation.getAnimatedValue();
                updateDeleteButtonWidth(val);
            }
        });
        // The width change runs over 300 milliseconds.
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    public void setStartTimeText(String value, String dateTimeMini, String dateTime) {
        mStartTimeView.setData(value, dateTimeMini, dateTime, false);
    }

    public void setEndTimeText(String value, String dateTimeMini, String dateTime) {
        mEndTimeView.setData(value, dateTimeMini, dateTime, false);
    }

    public void setShowSeparator(boolean showSeparator) {
        // GONE rather than INVISIBLE, so a hidden separator takes no space in the row.
        mSeparatorView.setVisibility(showSeparator ? VISIBLE : GONE);
    }

    public void updateDeleteButtonState() {
        // Applies the end width for mIntervalEditing in one step, with no animation.
        updateDeleteButtonWidth(mIntervalEditing ? getDeleteButtonWidth() : 0);
    }

    private void updateDeleteButtonWidth(int width) {
        ViewGroup.LayoutParams layoutParams = mDeleteButton.getLayoutParams();
        // setLayoutParams is called again so the new width triggers a relayout; changing the field
        // alone would not.
        layoutParams.width = width;
        mDeleteButton.setLayoutParams(layoutParams);
    }

    private int getDeleteButtonWidth() {
        // getDimension returns pixels as a float, and the cast drops the fraction.
        return (int) getContext().getResources().getDimension(R.dimen.activity_create_time_off_availability_request_delete_button_width);
    }
}
