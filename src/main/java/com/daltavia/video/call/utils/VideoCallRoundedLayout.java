/*
 * FrameLayout whose content is clipped to a rounded rectangle. The corner radius is read once at
 * construction from the roundCornerRadius attribute, falling back to a dimension resource, and an
 * outline provider uses it to clip the view on API 21 and later.
 */
package com.daltavia.video.call.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.daltavia.video.call.R;

public class VideoCallRoundedLayout extends FrameLayout {
    private int m_cornerRadius;

    public VideoCallRoundedLayout(Context context) {
        // Constructors chain to the three-argument one, so every path reads the radius attribute.
        this(context, null);
    }

    public VideoCallRoundedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCallRoundedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resources = context.getResources();
        int defaultCornerRadius = resources.getDimensionPixelSize(R.dimen.video_call_rounded_layout_corner_radius);

        TypedArray styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.VideoCallRoundedLayout);
        m_cornerRadius = styleAttributes.getDimensionPixelSize(R.styleable.VideoCallRoundedLayout_roundCornerRadius, defaultCornerRadius);
        styleAttributes.recycle();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        // Below API 21 no outline clipping is set up, so children draw with square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
            setOutlineProvider(new ClipOutlineProvider());
        }
    }

    private class ClipOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            // Bounds come from the view's size when the outline is queried, so the rounded
            // rectangle follows layout changes.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), m_cornerRadius);
        }
    }
}
