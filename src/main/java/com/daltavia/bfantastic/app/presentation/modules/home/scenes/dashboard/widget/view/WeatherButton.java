/*
 * Draws a weather icon together with a white disc whose size shows whether the button is selected.
 * onSizeChanged scales the icon once and caches its pixels. onDraw repaints the disc into an
 * off-screen bitmap and merges it with those cached pixels one pixel at a time. setSelected drives
 * the fill property either at once or through an ObjectAnimator. setIcon must be called before the
 * first size change, because onSizeChanged scales icon.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Arrays;

public class WeatherButton extends View {

    /**
     * Length of the fill animation, in milliseconds.
     */
    private final static int ANIMATION_DURATION = 200;

    private Bitmap icon, scaledIcon, bitmap;
    private Canvas buffer;
    private Paint bitmapPaint, circlePaint;
    /**
     * Total inset of the disc: 0 gives a disc that fills the view, and the view width shrinks it
     * to nothing.
     */
    private int fill;
    private RectF circleRect;
    private boolean selected;
    private int[] pixels, iconPixels;

    public WeatherButton(Context context) {
        super(context);
        setup(context);
    }

    public WeatherButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public WeatherButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private final void setup(Context context) {
        bitmapPaint = new Paint();
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Style.FILL);
        circleRect = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.i("SIZE", "w:" + w + " h:" + h + " sel:" + isSelected());
        // icon must already be set here; otherwise createScaledBitmap has nothing to scale.
        scaledIcon = Bitmap.createScaledBitmap(icon, w, h, true);

        // The drawing bitmap and its canvas are reused as long as the size stays the same.
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
            buffer = new Canvas(bitmap);
        }
        int[] size = new int[w * h];
        iconPixels = size;
        pixels = new int[w * h];

        // getWidth() already equals w during this callback, so the stride matches the arrays sized
        // w * h.
        scaledIcon.getPixels(iconPixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        // A selected button starts with a full disc (fill 0), and an unselected one with no disc
        // (fill equal to the width).
        setFill(isSelected() ? 0 : getWidth());
        // Only the cached pixel copy is kept; the scaled bitmap is released.
        scaledIcon = null;
    }

    public void setIcon(Bitmap bitmap) {
        this.icon = bitmap;
        scaledIcon = bitmap;
    }

    /**
     * ObjectAnimator calls this setter by the property name "fill", so renaming it would break the
     * animation.
     */
    public void setFill(int fill) {
        this.fill = fill;
        postInvalidate();
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected, boolean withAnimation) {
        this.selected = selected;

        if (withAnimation) {
            // Selecting animates fill from the width down to 0, which grows the disc; deselecting
            // shrinks it back.
            Animator animator = selected ? ObjectAnimator.ofInt(this, "fill", getWidth(), 0) : ObjectAnimator.ofInt(this, "fill", 0, getWidth());
            animator.setDuration(ANIMATION_DURATION).start();
        } else {
            setFill(selected ? 0 : getWidth());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is reset to transparent zeros so that, after the oval is drawn, the nonzero
        // pixels mark the disc exactly.
        Arrays.fill(pixels, 0);
        bitmap.setPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());

        // Example: in a 100 px view with fill 40, the oval spans 20 to 80 on both axes.
        float inset = fill / 2f;
        circleRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        buffer.drawOval(circleRect, circlePaint);

        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());

        // Outside the circle the icon is drawn as is; inside it the icon is knocked out of the fill
        int w = getWidth(), h = getHeight();
        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w; ++x) {
                int i = y * w + x;
                // An opaque icon pixel inside the disc becomes ~0xff000000 + 0xffffff =
                // 0x01fffffe, which is almost fully transparent, so the glyph is cut out of the
                // disc. An icon alpha of 0x80 instead gives 0x80fffffe.
                if (pixels[i] == 0)
                    pixels[i] = iconPixels[i];
                else if (iconPixels[i] != 0)
                    pixels[i] = ~(iconPixels[i] & 0xff000000) + 0xffffff;
            }
        }

        bitmap.setPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());

        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }

}
