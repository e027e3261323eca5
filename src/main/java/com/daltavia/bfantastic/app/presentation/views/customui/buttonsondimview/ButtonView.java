/*
 * Inflates a button layout into itself and shows the drawable from its first styled attribute on
 * the inner image. A button created while DimViewVariable.DIAMETER still holds its unset marker
 * posts a task that records the image's width and position into those shared static fields for
 * other code to read.
 */
package com.daltavia.bfantastic.app.presentation.views.customui.buttonsondimview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.customui.buttonsondimview.helper.DimViewVariable;
import com.nineoldandroids.view.ViewHelper;

public class ButtonView extends LinearLayout {

    private Drawable drawableSrc;

    public ButtonView(Context context) {
        super(context);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(context, attrs);
    }

    private void setAttributes(final Context context, AttributeSet attrs) {
        if(attrs!=null){
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonView, 0, 0);
            // Index 0 is the only attribute read; if absent, the drawable stays null and the
            // layout's own image is kept.
            drawableSrc = typedArray.getDrawable(0);
            typedArray.recycle();

        }
        createView(context);
    }

    private void createView(Context context) {
        //inflate view
        View view = inflate(context, R.layout.layout_button_model, this);
        final ImageView buttonImage = (ImageView) view.findViewById(R.id.iv_buttonImage);

        if (drawableSrc != null){
            buttonImage.setImageDrawable(drawableSrc);
        }
        // Measure the button once, after the first layout pass
        if (DimViewVariable.DIAMETER == Integer.MIN_VALUE){
            // Posting defers the reads until the image has been laid out; read here they would
            // still be zero. Buttons built before the task runs also see the marker and post their
            // own, so the last task sets the values.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    DimViewVariable.DIAMETER = buttonImage.getWidth();
                    DimViewVariable.MAIN_OFFSET_X = (int) ViewHelper.getX(buttonImage);
                    DimViewVariable.MAIN_OFFSET_Y = (int) ViewHelper.getY(buttonImage);
                }
            });
        }
    }
}
