/*
 * Clips an image view to rounded corners with a fixed 5 dp radius. On Lollipop and later, the
 * outline provider supplies a rounded rectangle and outline clipping does the rest. On older
 * versions, onDraw clips the canvas to a rounded path before the image is drawn, in a software
 * layer. Both mechanisms read the radius from getRadiusInPX, so they produce the same corners.
 */
package com.daltavia.bfantastic.app.presentation.views.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class FOSRoundImageView extends androidx.appcompat.widget.AppCompatImageView {

    public FOSRoundImageView(Context context) {
        super(context);
        init();
    }

    public FOSRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FOSRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors share this method, so every way of creating the view sets up clipping
     * the same way.
     */
    private void init() {
        // Older API levels cannot apply canvas.clipPath under hardware acceleration, so on those
        // levels this view draws in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Makes sure onDraw is called, because the pre-Lollipop clipping happens there.
        setWillNotDraw(false);
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ClipOutlineProvider());
            setClipToOutline(true);
        }
    }

     @Override
    protected void onDraw(Canvas canvas) {
         // Before Lollipop there is no outline clipping, so clip the rounded corners manually
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
             final Path path = new Path();
             // The rounded rectangle follows the canvas clip bounds, not the view's own width and
             // height.
             path.addRoundRect(new RectF(canvas.getClipBounds()), getRadiusInPX(), getRadiusInPX(), Path.Direction.CCW);
             canvas.clipPath(path);
         }
        super.onDraw(canvas);
    }

    /**
     * Converts 5 dp to pixels and truncates the result: density 1.5 gives 7.5 and returns 7, and
     * density 3 gives 15.
     */
    public int getRadiusInPX() {
        float factor = getResources().getDisplayMetrics().density;
        return (int)(5.0f * factor);
    }

    private class ClipOutlineProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            // This is recomputed from the current width and height each time the outline is
            // requested, so it follows the view's size.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), getRadiusInPX());
        }
    }
}
