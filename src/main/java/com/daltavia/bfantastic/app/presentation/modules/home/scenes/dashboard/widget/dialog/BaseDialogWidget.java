/*
 * Provides a full-screen, untitled dialog that any touch on it or any stop dismisses. onCreate
 * styles the window first and only then calls onCreateDialog, where subclasses set their content.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.PhoneUtils;

public abstract class BaseDialogWidget extends Dialog {
    public BaseDialogWidget(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Holds the context given to the constructor so subclasses can reach it.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before any content is set, which is why subclass content is
        // only added later, in onCreateDialog.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorSecondaryDark)));
        getWindow().setWindowAnimations(R.style.WidgetDialogAnimation);
        getWindow().setGravity(Gravity.CENTER);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The dim amount is changed only when PhoneUtils.getAPI() reports a level above 14.
        if (PhoneUtils.getAPI() > 14) {
            getWindow().setDimAmount(0.9f);
        }

        onCreateDialog();

    }

    /**
     * Every touch that reaches the dialog closes it and is reported as consumed, whatever its
     * position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.dismiss();
        return true;
    }

    /**
     * Each stop of the dialog is turned into a dismissal.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.dismiss();
    }

    public abstract void onCreateDialog();

}
