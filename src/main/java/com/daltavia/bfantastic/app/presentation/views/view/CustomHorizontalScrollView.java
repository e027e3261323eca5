/*
 * Detects that horizontal scrolling has stopped by polling. startScrollerTask records the scroll
 * offset and posts a check after 100 ms; the check either reports the stop to the listener or
 * records the new offset and polls again.
 */
package com.daltavia.bfantastic.app.presentation.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    private static final String TAG = "CustomHorizontalScrollView";

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    private static final int checkInterval = 100;
    private OnScrollStoppedListener onScrollStoppedListener;
    private int initialPosition;

    private Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newPosition = getScrollX();
            // Two samples taken 100 ms apart with the same offset count as stopped: 240 then 240
            // fires the listener once, while 240 then 310 schedules another check.
            if (initialPosition - newPosition == 0) {//has stopped

                if (onScrollStoppedListener != null) {

                    onScrollStoppedListener.onScrollStopped();
                }
            } else {
                initialPosition = getScrollX();
                CustomHorizontalScrollView.this.postDelayed(scrollerTask, checkInterval);
            }
        }
    };

    public void setOnScrollStoppedListener(CustomHorizontalScrollView.OnScrollStoppedListener listener) {
        onScrollStoppedListener = listener;
    }

    /**
     * Each call starts another polling chain alongside any that are already running.
     */
    public void startScrollerTask() {
        initialPosition = getScrollX();
        CustomHorizontalScrollView.this.postDelayed(scrollerTask, checkInterval);
    }

}
