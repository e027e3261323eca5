package com.daltavia.bfantastic.app.presentation.views.loadingbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.daltavia.bfantastic.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * A group of cylinders created as a cyclic loading indicator.
 */
public class FLoadingBarGroup extends ViewGroup {
    /**
     * One child per bar. setState indexes this array directly.
     */
    private FLoadingBar[] bars;

    /**
     * The number of milliseconds per animation cycle (i.e. one complete loop).
     */
    private int animationDuration;

    /**
     * The minimal height fraction for each element.
     * Must be between 0 and 1. The higher the value,
     * the less elements stand out from the base line.
     */
    private float minShrink;

    /**
     * The current state of this loading bar group. The integer part of
     * {@code state} is the index of the fully raised element.
     */
    private float state;

    private boolean animationRunning;
    private AnimationLoop animationLoop;
    private Handler handler;

    public FLoadingBarGroup(Context context) {
        super(context);
        // Only XML inflation is supported, because the bar count, color and timing come from
        // attributes.
        throw new UnsupportedOperationException(
                "View cannot be instantiated directly");
    }

    public FLoadingBarGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs, 0);
    }

    public FLoadingBarGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs, defStyle);
    }

    private void setup(Context context, AttributeSet attr, int defStyle) {
        handler = new Handler();

        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attr, R.styleable.FLoadingBarGroup,defStyle, 0);

        // Attribute indices within R.styleable.FLoadingBarGroup
        int numCylinders = ta.getInteger(2, 5);
        bars = new FLoadingBar[numCylinders];
        minShrink = ta.getFloat(4, 0.1f);
        int color = ta.getColor(1, Color.BLUE);
        animationDuration = ta.getInteger(0, 2000);
        ta.recycle();

        for (int i = 0; i < bars.length; i++) {
            bars[i] = new FLoadingBar(context, color, minShrink);
            addView(bars[i]);
        }

        // The animation starts as soon as the view is built, if it is visible.
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    /**
     * Starts the loading animation.
     *
     * @note If animation is already running, this method has no effect.
     */
    public void startAnimation() {
        if (animationRunning) {
            return;
        }
        animationRunning = true;
        animationLoop = new AnimationLoop();
        handler.post(animationLoop);
    }

    /**
     * Stops the loading animation.
     *
     * @note The bars are reset to their minimum height in the group, regardless of the current cycle position.
     */
    public void stopAnimation() {
        // Cancelling also fires onAnimationEnd. The flag is cleared first so that no new loop
        // is posted, and any loop still pending is removed.
        animationRunning = false;
        if (animationLoop != null) {
            animationLoop.cancel();
            handler.removeCallbacks(animationLoop);
        }
        for (FLoadingBar cylinder : bars) {
            cylinder.setShrinkFactor(minShrink);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        // State changes before super, and the children mirror the visibility.
        if (visibility != View.GONE && visibility != View.INVISIBLE) {
            startAnimation();
        }
        else {
            stopAnimation();
        }
        super.setVisibility(visibility);
        for(int i = 0, count = getChildCount(); i < count; i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int numChildren = getChildCount();
        if (numChildren == 0) return;

        int height = b - t;
        int total = r - l;

        // Total width is divided as 0.35 for elements and 0.65 for gaps.
        int eleW = (int) (0.35f * total);
        int gapW = (int) (0.65f * total);

        // For example, 5 children across 200 px give 14 px bars and 32 px gaps. The bars start at
        // 0, 46, 92, 138 and 184.
        int eleWidth = eleW / numChildren;
        int gapWidth = gapW / (numChildren - 1);

        int pos = 0;
        for (int i = 0; i < numChildren; i++) {
            View child = getChildAt(i);
            child.layout(pos, 0, pos + eleWidth, height);
            pos += eleWidth + gapWidth;
        }
    }

    public float getState() {
        return state;
    }

    /**
     * The integer part is the fully raised bar. frac raises the next bar and 1 - frac lowers the
     * previous one, both clamped to minShrink. For example, state 2.3 sets bars 1, 2 and 3 to 0.7,
     * 1 and 0.3. Bars not touched keep their last value. At -1 only bar 0 rises, and at
     * bars.length only the last bar falls.
     */
    public void setState(float state) {
        this.state = state;
        int intPart = (int) Math.floor(state);
        float frac = state - intPart;
        float ofrac = 1 - frac;
        float min = minShrink;
        if (frac < min) frac = min;
        if (ofrac < min) ofrac = min;
        if (intPart < 0) {
            bars[0].setShrinkFactor(frac);
        }
        else if (intPart == 0) {
            bars[0].setShrinkFactor(1f);
            bars[1].setShrinkFactor(frac);
        }
        else if (intPart == bars.length - 1) {
            bars[intPart].setShrinkFactor(1f);
            bars[intPart - 1].setShrinkFactor(ofrac);
        }
        else if (intPart == bars.length) {
            bars[bars.length - 1].setShrinkFactor(ofrac);
        }
        else {
            bars[intPart].setShrinkFactor(1f);
            bars[intPart + 1].setShrinkFactor(frac);
            bars[intPart - 1].setShrinkFactor(ofrac);
        }
    }

    /**
     * Performs a single animation cycle for a {@link FLoadingBarGroup}.
     * The animation cycle is a value transition from the minimum
     * parameter value to the maximum possible value. Each cycle involves all
     * children of the {@code FLoadingBarGroup}.
     */
    private class AnimationLoop implements Runnable {
        /**
         * The range ends are offset by minShrink, so the cycle starts with bar 0 at minShrink and
         * ends with the last bar back at minShrink. The animator drives setState through the name
         * "state".
         */
        private final ObjectAnimator animator = ObjectAnimator.ofFloat(FLoadingBarGroup.this, "state", -1 + minShrink, bars.length + 1 - minShrink);

        private AnimationLoop() {
            animator.setDuration(animationDuration);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each cycle gets a fresh loop. Replacing the field lets stopAnimation cancel
                    // the one currently running.
                    if (!animationRunning) {
                        return;
                    }
                    animationLoop = new AnimationLoop();
                    handler.post(animationLoop);
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
        }

        private void cancel() {
            animator.cancel();
        }

        @Override
        public void run() {
            // Skips the start if the animation was stopped after this loop was posted.
            if (animationRunning) {
                animator.start();
            }
        }
    }
}
