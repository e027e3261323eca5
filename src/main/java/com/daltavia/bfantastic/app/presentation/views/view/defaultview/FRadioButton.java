/*
 * Draws a round radio mark by hand: an oval border, a background oval inset by backgroundSize, and
 * a filled inner oval sized by drawOvalSize. When text is set, it draws a centered character
 * instead of the ovals. setChecked animates drawOvalSize with ObjectAnimator, overshooting when
 * checking, and each step redraws this view or the FRadioList container. Colors, sizes and timing
 * come from the FRadioButton styleable.
 */
package com.daltavia.bfantastic.app.presentation.views.view.defaultview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.BFFontManager;
import com.nineoldandroids.animation.ObjectAnimator;

public class FRadioButton extends View {

    private boolean checked;

    private RectF borderRect, backgroundRect, foregroundRect;

    private Paint borderPaint, backgroundPaint, foregroundPaint;

    private FRadioList container;

    /**
     * Scale of the inner oval from 0 to 1. It goes briefly above 1 during the check animation.
     */
    private float drawOvalSize;

    private String checkboxText;

    private Rect textBounds;

    private float textSize;

    private int checkAnimationDuration;

    private float backgroundSize, checkOvalSize, checkOvalOvershoot;


    public FRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs, 0);
    }

    public FRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs, defStyle);
    }

    private final void setup(Context context, AttributeSet attrs, int defStyle) {

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The numeric indexes select attributes by their position in the FRadioButton styleable,
        // so reordering that styleable changes which value each line reads.
        TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FRadioButton, defStyle, 0);
        borderPaint.setColor(t.getColor(2, Color.DKGRAY));
        backgroundPaint.setColor(t.getColor(0, Color.WHITE));
        foregroundPaint.setColor(t.getColor(7, Color.DKGRAY));
        checked = t.getBoolean(6, false);
        backgroundSize = t.getFloat(1, 0.5f);
        checkOvalSize = t.getFloat(5, 0.6f);
        checkOvalOvershoot = t.getFloat(4, 1.3f);
        textSize = t.getFloat(8, 2);
        checkAnimationDuration = t.getInteger(3, 200);
        foregroundPaint.setTextAlign(Paint.Align.CENTER);

        borderRect = new RectF();
        backgroundRect = new RectF();
        foregroundRect = new RectF();
        textBounds = new Rect();

        // initial state
        drawOvalSize = isChecked() ? 1.0f : 0f;
        t.recycle();
    }

    public void setTextAndTypeface(String text, String typeface) {
        this.checkboxText = text;
        if (typeface != null) foregroundPaint.setTypeface(BFFontManager.getFontByName(getContext(), typeface));
    }

    public void setContainer(FRadioList container) {
        this.container = container;
    }

    public float getDrawOvalSize() {
        return drawOvalSize;
    }

    /**
     * The animator calls this by the property name drawOvalSize, so this setter and its getter
     * must keep these names and their float type.
     */
    public void setDrawOvalSize(float drawOvalSize) {
        this.drawOvalSize = drawOvalSize;

        if (container != null)
            container.invalidateViews();
        else
            invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // background rect
        float dx = w * backgroundSize / 2;
        float dy = h * backgroundSize / 2;
        // Example: a width of 100 with backgroundSize 0.5 gives dx = 25, so the background oval
        // spans 25 to 75.
        backgroundRect.set(dx, dy, w - dx, h - dy);

        // border rect, one pixel larger than the background on each side
        borderRect.set(dx, dy, w - dx + 2, h - dy + 2);
        borderRect.offset(-1, -1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // calculate dimensions
        float w = backgroundRect.width(), h = backgroundRect.height();
        // Example: with a 50-wide background and checkOvalSize 0.6, drawOvalSize 1 gives dx = 10
        // and a 30-wide inner oval. At the 1.3 overshoot the oval is 39 wide, and at 0 it
        // vanishes.
        float dx = w * (1 - checkOvalSize * drawOvalSize) / 2;
        float dy = h * (1 - checkOvalSize * drawOvalSize) / 2;
        foregroundRect.set(dx, dy, w - dx, h - dy);
        // Moves the rect from background-local coordinates into view coordinates.
        foregroundRect.offset(backgroundRect.left, backgroundRect.top);

        if (checkboxText == null) {
            // draw objects
            canvas.drawOval(borderRect, borderPaint);
            canvas.drawOval(backgroundRect, backgroundPaint);
            canvas.drawOval(foregroundRect, foregroundPaint);
        } else {
            // calculate text offset
            foregroundPaint.setTextSize(foregroundRect.width()*textSize);
            // Only the first character is measured. The baseline sits half its height below the
            // view's vertical center, so that character appears centered.
            foregroundPaint.getTextBounds(checkboxText, 0, 1, textBounds);
            float offY = ((float) getHeight()/2) + ((float)textBounds.height()/2);

            // draw text
            canvas.drawText(checkboxText, foregroundRect.centerX(), offY, foregroundPaint);
        }
    }

    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so no animation restarts.
        if (this.checked == checked) return;

        this.checked = checked;

        // Checking runs from 0 to the overshoot and back to 1, while unchecking shrinks from 1 to
        // 0.
        ObjectAnimator anim = checked ? ObjectAnimator.ofFloat(this, "drawOvalSize", 0, checkOvalOvershoot, 1) : ObjectAnimator.ofFloat(this, "drawOvalSize", 1, 0);
        anim.setDuration(checkAnimationDuration).start();
    }

    public boolean isChecked() {
        return checked;
    }
}
