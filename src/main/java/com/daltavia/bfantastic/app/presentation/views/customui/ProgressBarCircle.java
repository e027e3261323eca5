/*
 * Draws a circular progress ring: a full background circle plus a foreground arc whose sweep is
 * progress over max. Styled attributes seed stroke width, progress, color, min and max at
 * construction, and the setters later update the two paints and the fields onDraw reads. onMeasure
 * must run before onDraw, because it forces a square size and fills the bounds rectangle that both
 * draw calls share. setProgressWithAnimation drives setProgress through a property animator, so
 * each frame redraws.
 */
package com.daltavia.bfantastic.app.presentation.views.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.daltavia.bfantastic.R;
import com.nineoldandroids.animation.ObjectAnimator;

public class ProgressBarCircle extends View {
    public static int ANIMATION_TIME = 1500;
    private Paint backgroundPaint;
    private Paint foregroundPaint;
    private float strokeWidth = 4f;
    private float progress = 0f;
    private int min = 0;
    private int max = 100;
    private int startAngle = -90;
    private int color = Color.BLUE;
    /**
     * Holds a color resource id, not a color value, so it is always resolved through
     * getResources().getColor before use.
     */
    private int bgColor = R.color.colorTransparent;
    /**
     * Circle bounds, reused across draws and refilled by onMeasure; empty until the first measure
     * pass.
     */
    private RectF rectF;

    public ProgressBarCircle(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        rectF = new RectF();
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressBarCircle, 0, 0);

        try {
            // Attribute indices within R.styleable.ProgressBarCircle
            strokeWidth = typedArray.getDimension(4, strokeWidth);
            progress = typedArray.getFloat(2, progress);
            color = typedArray.getInt(3, color);
            min = typedArray.getInt(1, min);
            max = typedArray.getInt(0, max);
        } finally {
            typedArray.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(bgColor));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(color);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        backgroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeWidth(strokeWidth);
        this.invalidate();
        this.requestLayout();//Because it should recalculate its bounds
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float prog) {
        this.progress = prog;
        this.invalidate();
    }

    public int getMin() {
        return min;
    }

    public void setMin(int m) {
        this.min = m;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int m) {
        this.max = m;
        this.invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int c) {
        this.color = c;
        backgroundPaint.setColor(getResources().getColor(bgColor));
        foregroundPaint.setColor(color);
        this.invalidate();
        this.requestLayout();
    }

    /**
     * The argument must be a color resource id, because it is resolved as a resource rather than
     * used as a color.
     */
    public void setBgColor(int c) {
        this.bgColor = c;
        backgroundPaint.setColor(getResources().getColor(bgColor));
        foregroundPaint.setColor(color);
        this.invalidate();
        this.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(rectF, backgroundPaint);
        // Example: progress 25 with max 100 gives 25 * 360 / 100 = 90 degrees; min plays no part,
        // and max must be nonzero.
        float angle = progress * 360 / max;
        // A start of -90 puts the arc's origin at the top and a positive sweep runs clockwise;
        // false leaves out the center, so only the ring segment is stroked.
        canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minimumWidth = getSuggestedMinimumWidth();
        final int minimumHeight = getSuggestedMinimumHeight();
        int computedWidth = getDefaultSize(minimumWidth, widthMeasureSpec);
        int computedHeight = getDefaultSize(minimumHeight, heightMeasureSpec);
        int min = Math.min(computedWidth, computedHeight);

        //Required Views 'internal' Square to draw your circle
        setMeasuredDimension(min, min);
        // Insetting by half the stroke keeps it inside the view; for a 200-pixel square with
        // stroke 4 the circle spans 2 to 198.
        rectF.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, min - strokeWidth / 2, min - strokeWidth / 2);
    }

    public void setProgressWithAnimation(float progress) {
        // With only an end value, the animator starts from getProgress and calls setProgress by
        // reflection each frame, so both method names must stay as they are.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,"progress",progress);
        animator.setDuration(ANIMATION_TIME);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
