/*
 * Linear layout that reports its own size changes to one optional listener, passing the new and
 * old width and height.
 */
package com.daltavia.bfantastic.app.presentation.views.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ReportsLinearLayout extends LinearLayout{

    private OnSizeChangedListener sizeChangedListener;

    public ReportsLinearLayout(Context context) {
        super(context);
    }

    public ReportsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public interface OnSizeChangedListener{
        public void onSizeChanged(int w, int h, int oldw, int oldh);

    }

    /**
     * A new listener replaces the previous one; null stops notifications.
     */
    public void setSizeChangedListener(OnSizeChangedListener listener){
        this.sizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Without a listener, size changes are ignored.
        if (sizeChangedListener != null){
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
