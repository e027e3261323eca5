/*
 * Keeps one checked flag and pushes it down the child tree whenever it changes. onFinishInflate
 * pushes it once more, after the XML children exist. onCreateDrawableState then adds
 * state_checked, so selectors on this layout react to the flag.
 */
package com.daltavia.bfantastic.app.presentation.views.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * LinearLayout that can be checked: the state is passed on to every Checkable child (at any depth)
 * and shows in the drawable state (android:state_checked).
 */
public class FOSCheckableLinearLayout extends LinearLayout implements Checkable {

    /**
     * This single-entry array is merged into the drawable state while the layout is checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public FOSCheckableLinearLayout(Context context) {
        this(context, null);
    }

    public FOSCheckableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FOSCheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early, so children and the drawable state are not touched
        // again.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        setCheckedChildren(this, checked);
        // refreshDrawableState makes the view call onCreateDrawableState again, which picks up the
        // new flag.
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructor runs before the inflated children exist, so the flag is applied to them
        // here. A new layout therefore starts with unchecked children.
        setCheckedChildren(this, mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    private static void setCheckedChildren(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A Checkable child gets the flag and its own children are not visited. A
            // non-Checkable ViewGroup is searched further, and any other view is skipped.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setCheckedChildren((ViewGroup) child, checked);
            }
        }
    }
}
