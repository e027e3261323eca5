/*
 * A card row with a label and a value that shows either as plain text or as an edit field. init
 * inflates the layout, binds the key, value-text and edit-text views through ButterKnife, reads
 * the row type and label from XML attributes, and calls setupViews, which starts the row in
 * display mode. requestEditTextFocus switches to the edit field and simulates a tap.
 * removeEditTextFocus copies the edited text back to the text view and hides the keyboard. Focus
 * changes on the edit field are passed to a listener that the owner sets.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.daltavia.bfantastic.R;

public class FOSEditProfileRowView extends CardView {
    /**
     * Order matters, because the XML row type is an index into values(): 0 is Readable, 1 is
     * Editable and 2 is Clickable.
     */
    public enum Type {
        Readable,
        Editable,
        Clickable
    }

    private String mKeyString;

    @BindView(R.id.et_value)
    public EditText mValueEditText;

    @BindView(R.id.tv_value)
    public TextView mValueTextView;

    @BindView(R.id.tv_key)
    public TextView mKeyTextView;

    /**
     * Readable unless XML or setType says otherwise. A row built in code without attrs keeps this
     * default.
     */
    private Type mType = Type.Readable;

    private OnEditTextFocusChanged mOnEditTextFocusChanged;

    public FOSEditProfileRowView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public FOSEditProfileRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FOSEditProfileRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.item_edit_profile_row, this);
        // Must come after inflate, because binding looks up the inflated children. Without it,
        // setupViews would hit null fields.
        ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.FOSEditProfileRowView,
                    0, 0);

            // The finally block recycles typedArray even if an out-of-range type index throws when
            // values() is indexed.
            try {
                // Styleable indices: 1 is the row type, 0 is the key text
                mType = Type.values()[typedArray.getInteger(1, 0)];
                mKeyString = typedArray.getString(0);
            } finally {
                typedArray.recycle();
            }
        }

        setupViews();
    }

    /**
     * Resets the row to display mode: key text set, edit field GONE, text view VISIBLE. setType
     * calls it again, so changing the type also closes any open edit.
     */
    private void setupViews() {
        mKeyTextView.setText(mKeyString);
        mValueEditText.setVisibility(GONE);
        mValueTextView.setVisibility(VISIBLE);
    }

    public void setOnEditTextFocusChanged(OnEditTextFocusChanged onEditTextFocusChanged) {
        mOnEditTextFocusChanged = onEditTextFocusChanged;
    }

    /**
     * Writes both views so they agree in either mode. getValue reads only the edit field, so it
     * returns whatever was typed there.
     */
    public void setValue(String value) {
        mValueEditText.setText(value);
        mValueTextView.setText(value);
    }

    public String getValue() {
        return mValueEditText.getText().toString();
    }

    /**
     * The edit field is made visible before focus is requested, because a GONE view cannot take
     * focus.
     */
    public void requestEditTextFocus() {
        mValueEditText.setVisibility(VISIBLE);
        mValueEditText.requestFocus();

        // Simulate a tap on the edit text
        mValueEditText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        mValueEditText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));

        // Puts the cursor after the last character, for example at 5 for a five-character value,
        // so typing appends.
        mValueEditText.setSelection(mValueEditText.getText().length());
        mValueTextView.setVisibility(GONE);
    }

    /**
     * Copies the edit field's text into the text view before showing it, so display mode reflects
     * the edits. The keyboard is then hidden using the edit field's window token.
     */
    public void removeEditTextFocus() {
        mValueTextView.setText(getValue());
        mValueTextView.setVisibility(VISIBLE);

        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mValueEditText.getWindowToken(), 0);
        mValueEditText.setVisibility(GONE);
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        this.mType = type;
        setupViews();
    }

    /**
     * The binding class attaches this to et_value's focus listener. It reports this row rather
     * than the edit text, so the owner knows which row gained or lost focus.
     */
    @OnFocusChange(R.id.et_value)
    public void onFocusChanged(View view, boolean hasFocus) {
        if (mOnEditTextFocusChanged != null) {
            mOnEditTextFocusChanged.onFocusChanged(this, hasFocus);
        }
    }

    public interface OnEditTextFocusChanged {
        void onFocusChanged(FOSEditProfileRowView view, boolean hasFocus);
    }
}
