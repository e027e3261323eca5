/*
 * A compound check-in/check-out button, built by inflating a layout into this LinearLayout, with a
 * title, a subtitle and an icon. A boolean flag picks which image and strings are shown, and
 * setCheckedFlag updates the flag and refreshes them. setDoneView switches to a finished state
 * with the subtitle hidden. Clicks bypass the framework's click handling: the listener is stored
 * here and fired from the touch and key dispatch methods. The font from the FText attribute is
 * applied to both text views after inflation.
 */
package com.daltavia.bfantastic.app.presentation.views.view.defaultview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.BFFontManager;

public class FCheckButton extends LinearLayout {

    private static final String TAG = FCheckButton.class.getSimpleName();

    /**
     * Holds what inflate returns, which is this layout itself because the inflated content is
     * attached to it.
     */
    private View mRootContainer;

    private TextView mCheckButtonTitle = null;

    private TextView mCheckButtonSubtitle = null;

    private ImageView checkImage;

    private boolean isCheckedIn = false;

    /**
     * Kept here instead of being handed to View, so the framework's own click handling never calls
     * it and only the dispatch methods do.
     */
    private OnClickListener listener;

    public FCheckButton(Context context) {
        super(context);
        // Builds the views but applies no font.
        if (!isInEditMode()) {
            this.createView(context);
        }
    }

    public FCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()){
            // Views must be inflated and looked up before setupAttrs, because it sets fonts on the
            // title and subtitle fields.
            this.createView(context);
            setupAttrs(context, attrs);
        }
    }

    public void createView(Context context) {

        mRootContainer = inflate(context, R.layout.linearlayout_check_button, this);
        // The child views must be found before setCheckButtonView writes images and text into
        // them.
        setRootView();
        setCheckButtonView(context);
    }

    private void setupAttrs(Context context, AttributeSet attrs) {

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FText, 0, 0);

        try {
            BFFontManager.Font bfFont = BFFontManager.Font.getFontByNum(attributes.getInt(0, BFFontManager.Font.ROBOTO_LIGHT.getNum()));
            String font = bfFont.getString();

            if (!isInEditMode() && !TextUtils.isEmpty(font)) {

                mCheckButtonTitle.setTypeface(BFFontManager.getFontByName(context, font));
                mCheckButtonTitle.setPaintFlags(mCheckButtonTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

                mCheckButtonSubtitle.setTypeface(BFFontManager.getFontByName(context, font));
                mCheckButtonSubtitle.setPaintFlags(mCheckButtonSubtitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

            }
        } catch (Exception ex) {
            Log.e(TAG, String.format("%s", ex.getMessage()), ex);
        } finally {
            attributes.recycle();
        }
    }


    private void setRootView(){

        mCheckButtonTitle = mRootContainer.findViewById(R.id.tv_check_button);
        mCheckButtonSubtitle = mRootContainer.findViewById(R.id.tv_check_button_subtext);
        checkImage = mRootContainer.findViewById(R.id.checkImage);

    }

    private void setCheckInView(Context context){

        checkImage.setImageResource(R.drawable.check_in);
        mCheckButtonTitle.setText(context.getString(R.string.textCheckIn));
        mCheckButtonSubtitle.setText(context.getString(R.string.textCheckInSubtext));

    }

    private void setCheckOutView(Context context){

        checkImage.setImageResource(R.drawable.check_out);
        mCheckButtonTitle.setText(context.getString(R.string.textCheckOut));
        mCheckButtonSubtitle.setText(context.getString(R.string.textCheckOutSubtext));

    }

    public void setDoneView(Context context){

        checkImage.setImageResource(R.drawable.check_disable);
        mCheckButtonSubtitle.setVisibility(GONE);
        mCheckButtonTitle.setText(context.getString(R.string.textCheckDone));

    }

    private void setCheckButtonView(Context context){

        // A true flag shows the check-out image and texts, and false shows the check-in ones.
        if(isCheckedIn){
            setCheckOutView(context);
        }else{
            setCheckInView(context);
        }

    }

    public void setCheckedFlag(boolean isCheckedIn, Context context){
        this.isCheckedIn = isCheckedIn;
        this.setCheckButtonView(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Fires on every ACTION_UP that reaches this view, with no check that the touch stayed
        // inside or was not a drag. The event is then still passed to super.
        if (event.getAction() == MotionEvent.ACTION_UP){
            if (listener != null) listener.onClick(this);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Only a key release of D-pad center or Enter counts as a click.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER ||
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (listener != null) listener.onClick(this);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Does not call super, so this call leaves the view's clickable state unchanged.
        this.listener = listener;
    }

}
