// Stand-in for FancyShowCaseView: not served by Maven Central; only the members this app calls.
// A plain dimmed overlay over the activity's content, with a frame around the focused view.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FancyShowCaseView extends FrameLayout {

    private final Activity activity;
    private final View focusView;
    private final boolean fitSystemWindows;
    private final int delay;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private FancyShowCaseView(Activity activity, View focusView, boolean fitSystemWindows, int delay) {
        super(activity);
        this.activity = activity;
        this.focusView = focusView;
        this.fitSystemWindows = fitSystemWindows;
        this.delay = delay;
        setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        setClickable(true);
    }

    public void show() {
        handler.postDelayed(this::attach, delay);
    }

    public void hide() {
        handler.removeCallbacksAndMessages(null);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private void attach() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null || getParent() != null) {
            return;
        }
        setFitsSystemWindows(fitSystemWindows);
        if (focusView != null) {
            int[] focus = new int[2];
            int[] origin = new int[2];
            focusView.getLocationInWindow(focus);
            root.getLocationInWindow(origin);
            View frame = new View(activity);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(4, Color.WHITE);
            frame.setBackground(border);
            LayoutParams params = new LayoutParams(focusView.getWidth(), focusView.getHeight());
            params.leftMargin = focus[0] - origin[0];
            params.topMargin = focus[1] - origin[1];
            addView(frame, params);
        }
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class Builder {
        private final Activity activity;
        private View focusView;
        private boolean fitSystemWindows;
        private int delay;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            this.focusView = view;
            return this;
        }

        public Builder fitSystemWindows(boolean fitSystemWindows) {
            this.fitSystemWindows = fitSystemWindows;
            return this;
        }

        public Builder delay(int delayInMillis) {
            this.delay = delayInMillis;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(activity, focusView, fitSystemWindows, delay);
        }
    }
}
