package com.daltavia.bfantastic.app.presentation.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.daltavia.bfantastic.R;

import java.util.Locale;

/**
 * View (FOS View) used to show a numeric value
 * with two 'stepper' actions (+ and -) that control the
 * value in a specific step.
 */
public class FOSStepperView extends FrameLayout {

    /**
     * Pressed buttons shrink to 94% of their size around their center, then return to full size.
     */
    private static final float SCALE_MAX = 1.00f;
    private static final float SCALE_MIN = 0.94f;
    /**
     * Listener to be called whenever a new value is set.
     */
    private OnStepperValueChangedListener mOnStepperValueChangedListener;
    /**
     * Text view used to show up the currently selected value.
     */
    @BindView(R.id.tv_value)
    public TextView mValueTextView;
    /**
     * Button used to decrement the {@link #mValueTextView} text value.
     */
    @BindView(R.id.btn_minus)
    public Button mMinusButton;
    /**
     * Button used to increment the {@link #mValueTextView} text value.
     */
    @BindView(R.id.btn_plus)
    public Button mPlusButton;
    /**
     * Specifies the value to be added or subtracted to be used
     * over the defined value.
     */
    private float mStepperStep = 1.0f;
    /**
     * Specifies the minimum value this stepper can be. Default to zero (0).
     */
    private float mMinValue = 0.0f;
    /**
     * Specifies the maximum value this stepper can be.
     */
    private float mMaxValue = Float.MAX_VALUE;

    public FOSStepperView(Context context) {
        super(context);
        init();
    }

    public FOSStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FOSStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FOSStepperView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Initializes this view.
     */
    private void init() {
        // Inflate view
        LayoutInflater.from(getContext()).inflate(R.layout.view_stepper, this);

        // Bind child views and events
        ButterKnife.bind(this);

        // Set default value
        setValue(0);
    }

    /**
     * A step below 1 switches the display to one decimal place. The current text is not
     * reformatted until the next setValue.
     */
    public void setStepperStep(float step) {
        mStepperStep = step;
    }

    public void setMinValue(float minValue) {
        mMinValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
    }

    /**
     * Sets the value to be shown in this stepper view.
     */
    public void setValue(float value) {
        // Locale.US keeps '.' as the decimal separator, which Float.valueOf in getValue needs.
        // Rounding is half-up: with step 1, 2.5 shows "3"; with step 0.5, it shows "2.5".
        String formattedValue = String.format(Locale.US, "%." + (mStepperStep < 1 ? "1" : "0") + "f", value);

        // Set current value to the text view
        mValueTextView.setText(formattedValue);

        // Ensure +/- are enabled and disabled correctly
        mMinusButton.setEnabled(getValue() - mStepperStep >= mMinValue);
        mPlusButton.setEnabled(getValue() + mStepperStep <= mMaxValue);

        // Dispatch event
        if (mOnStepperValueChangedListener != null) {
            // The listener receives the raw argument, not the rounded text. With step 1,
            // setValue(2.46) shows "2" but reports 2.46.
            mOnStepperValueChangedListener.onStepperValueChanged(value);
        }
    }

    /**
     * Returns the currently shown value.
     */
    public float getValue() {
        // The value is stored only as the shown text, so later steps start from the rounded
        // display value.
        return Float.valueOf(mValueTextView.getText().toString());
    }

    /**
     * Sets the stepper listener.
     */
    public void setOnStepperValueChangedListener(OnStepperValueChangedListener listener) {
        mOnStepperValueChangedListener = listener;
    }

    @OnClick(R.id.btn_minus)
    public void onMinusClick() {
        // Check value and decrement
        if (getValue() - mStepperStep >= mMinValue) {
            setValue(getValue() - mStepperStep);
        }
    }

    @OnClick(R.id.btn_plus)
    public void onPlusClick() {
        // Check value and increment
        if (getValue() + mStepperStep <= mMaxValue) {
            setValue(getValue() + mStepperStep);
        }
    }

    /**
     * Returning false lets the button go on to process the touch, so the click handlers still
     * fire.
     */
    @OnTouch({R.id.btn_minus, R.id.btn_plus})
    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animateScaleIn(view);
                break;
            // CANCEL also restores the size, so dragging off a pressed button does not leave it
            // shrunk.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                animateScaleOut(view);
                break;
        }
        return false;
    }

    private void animateScaleIn(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(SCALE_MAX, SCALE_MIN,
                SCALE_MAX, SCALE_MIN, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(80);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        // Keeps the end scale after the 80 ms run, so the button stays shrunk until the release
        // animation starts.
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
    }

    private void animateScaleOut(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(SCALE_MIN, SCALE_MAX,
                SCALE_MIN, SCALE_MAX, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(80);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Listener to be executed whenever the shown value changes.
     */
    public interface OnStepperValueChangedListener {
        /**
         * Fired whenever the value is changed.
         *
         * @param value New {@code Float} value as the value.
         */
        void onStepperValueChanged(float value);
    }
}
