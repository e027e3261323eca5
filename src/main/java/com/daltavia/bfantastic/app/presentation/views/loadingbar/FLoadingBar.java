/*
 * Draws one vertical bar with rounded ends, its length the view height times a shrink factor,
 * centered vertically. setShrinkFactor redraws, so an animator can change the bar's height frame
 * by frame.
 */
package com.daltavia.bfantastic.app.presentation.views.loadingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A single cylinder element in {@link FLoadingBarGroup}.
 */
class FLoadingBar extends View {
    private RectF barRect;
    private RectF topRect;
    private RectF bottomRect;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fraction of the view height the bar fills; 1 is full height.
     */
    private float shrinkFactor;

    FLoadingBar(Context context, int color, float shrinkFactor) {
        super(context);
        paint.setColor(color);
        barRect = new RectF();
        topRect = new RectF();
        bottomRect = new RectF();
        this.shrinkFactor = shrinkFactor;
    }

    public float getShrinkFactor() {
        return shrinkFactor;
    }

    public void setShrinkFactor(float shrinkFactor) {
        this.shrinkFactor = shrinkFactor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float height = getHeight();
        float length = height * shrinkFactor;
        float offset = (height - length) / 2;
        // Example: width 10, height 100, shrink 0.5 give length 50 and offset 25; the caps cover
        // 25 to 35 and 65 to 75, and the body spans 30 to 70.
        barRect.set(0, 0, width, length - width);
        barRect.offset(0, offset + width / 2f);
        topRect.set(0, 0, width, width);
        topRect.offset(0, offset);
        bottomRect.set(0, length - width, width, length);
        bottomRect.offset(0, offset);
        canvas.drawRect(barRect, paint);
        canvas.drawOval(topRect, paint);
        canvas.drawOval(bottomRect, paint);
    }
}
