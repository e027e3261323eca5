/*
 * Draws a divider drawable below each visible child of a RecyclerView except the last, across the
 * list's width inside its left and right padding. The drawable is loaded once in the constructor,
 * and its bounds are reset for each child before it is drawn.
 */
package com.daltavia.bfantastic.app.presentation.views.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    public HorizontalItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // The loop stops at childCount - 1, so nothing is drawn after the last visible child; with
        // zero or one child, nothing is drawn at all.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin and is as tall as the drawable: a
            // bottom of 200, a margin of 8 and a height of 2 draw it from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
