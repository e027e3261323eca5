/*
 * A timed error banner. GetInstance builds a new view on every call and keeps it in a static
 * field, and the constructor inflates the error layout into it with the content hidden.
 * showWithCustomMessage fills in the title and text and schedules two animations on one Handler.
 * The show animation starts 200 ms after the call and leaves the content visible. The hide
 * animation starts 3500 ms after the call, leaves the content invisible and then notifies the
 * listener. The caller must add the view to a layout for any of this to be seen.
 */
package com.daltavia.bfantastic.app.presentation.views.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FTextView;

public class InfoMessageView extends RelativeLayout {
    /**
     * Replaced on every GetInstance call, and cleared only when a hide finishes while a listener
     * is set.
     */
    private static InfoMessageView Instance;

    public static final int LONG = 3500;
    public static final int SHORT = 2000;

    public InfoMessageListener mInfoMessageListener;

    public interface InfoMessageListener {
        void onHideMessage();
    }

    public void setInfoMessageListener(InfoMessageListener infoMessageListener) {
        this.mInfoMessageListener = infoMessageListener;
    }

    //COMPONENTS
    private FTextView titleView, textView;

    private View mRootContainer;

    private Context mContext;

    private Handler handler;

    public static InfoMessageView GetInstance(Context context) {
        Instance = new InfoMessageView(context);
        return Instance;
    }

    public InfoMessageView(Context context) {
        super(context);
        mContext = context;
        loadData(context);
    }

    private void loadData(Context context) {
        // new Handler() binds to the calling thread's Looper, so the view must be built on a
        // thread that has one, normally the main thread; both delayed tasks run there.
        handler = new Handler();
        // Inflating with this as the root attaches the layout and returns this view, so
        // mRootContainer is the view itself and its visibility covers the whole banner.
        mRootContainer = inflate(context, R.layout.dialog_timed_error, this);
        titleView = mRootContainer.findViewById(R.id.dialogErrorTitle);
        textView = mRootContainer.findViewById(R.id.dialogErrorText);
        mRootContainer.setVisibility(View.INVISIBLE);
    }

    public void showWithCustomMessage(String message) {
        titleView.setText(mContext.getString(R.string.bfbase_dialog_dialog_title_error));
        textView.setText(message);
        this.show();
    }

    private void show() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation showAnimation = AnimationUtils.loadAnimation(mContext, R.anim.error_dialog_show);
                showAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (mRootContainer != null) {
                            mRootContainer.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (mRootContainer != null) {
                            mRootContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                InfoMessageView.this.startAnimation(showAnimation);
            }

        }, 200);

        // This delay counts from the same call as the show task, not from the end of the show
        // animation, so the banner stays fully shown for about 3300 ms minus the length of the
        // show animation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation hideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.error_dialog_hide);
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (mRootContainer != null) {
                            mRootContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (mRootContainer != null) {
                            mRootContainer.setVisibility(View.INVISIBLE);
                        }
                        if (mInfoMessageListener != null) {
                            mInfoMessageListener.onHideMessage();
                            // The static reference is cleared inside the listener check, so
                            // without a listener the field keeps the last instance.
                            InfoMessageView.Instance = null;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                InfoMessageView.this.startAnimation(hideAnimation);
            }

        }, 3500);
    }
}
