/*
 * A compound phone-number input made of a spinner of country dialling codes beside a text field,
 * both inflated from one layout. Construction loads the country list from a raw JSON resource and
 * preselects a code from the cached user profile. It also registers this view as the spinner's
 * selection listener and as the touch listener of both children. The chosen country is kept in a
 * field that getText and getCountryCode read to build the full number. setError and setDefault
 * switch between red and grey styling, and any touch on either child resets it to the default
 * look.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.application.utils.ResourceUtils;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone.phoneedittext.FOSCountry;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone.phoneedittext.FOSCountryAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class BFPhoneEditText extends FrameLayout implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

    @BindView(R.id.spinner_codes)
    public Spinner mCountriesSpinner;
    @BindView(R.id.et_phone_number)
    public EditText editText;
    private FOSCountryAdapter mAdapter;
    private FOSCountry mSelectedCountry;

    public BFPhoneEditText(Context context) {
        super(context);
        init();
    }

    public BFPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BFPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this. The layout must be inflated before ButterKnife.bind, so
     * that the spinner and the text field exist before the adapter and listeners are attached to
     * them.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_phone_edit_text, this);
        ButterKnife.bind(this);
        mAdapter = new FOSCountryAdapter(getContext());
        mAdapter.addAll(getCountries());
        mCountriesSpinner.setAdapter(mAdapter);
        mCountriesSpinner.setOnTouchListener(this);
        mCountriesSpinner.setOnItemSelectedListener(this);
        FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();
        if (user != null) {
            // Falls back to the UK prefix when the profile has no code. With no user or no matching
            // entry, the spinner keeps its default position.
            String countryCode = user.hasCountryCode() == true ? user.getCountryCode() : "+44";
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (countryCode.equals(mAdapter.getItem(i).getCode())) {
                    // mSelectedCountry is not set directly here; it is filled when the spinner
                    // reports this selection through onItemSelected.
                    mCountriesSpinner.setSelection(i, true);
                    break;
                }
            }
        }
        editText.setOnTouchListener(this);
    }

    /**
     * Parses the raw resource as a JSON array of FOSCountry using the shared Gson instance.
     * Closing the JsonReader in the finally block also closes the reader and stream beneath it. A
     * failure on close is ignored, so a list that parsed correctly is still returned, while a
     * parse failure propagates to the caller.
     */
    private ArrayList<FOSCountry> getCountries() {
        InputStream open = getContext().getResources().openRawResource(R.raw.phone_number_countries);

        InputStreamReader inputStreamReader = new InputStreamReader(open);
        JsonReader reader = new JsonReader(inputStreamReader);
        try {
            return (ArrayList<FOSCountry>) FOSUtils.getGson().fromJson(reader, new FOSJsonArrayList<>(FOSCountry.class));
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Joins the selected code with the typed number. One leading zero is dropped, and if the typed
     * number already starts with the selected code, that copy is cut off and trimmed. With code
     * +44, "07700 900123" becomes "+447700 900123" and "+44 7700900123" becomes "+447700900123".
     * With no country selected the prefix is empty, but the zero is still dropped. An empty field
     * returns "".
     */
    public String getText() {
        String phoneNumber = editText.getText().toString();
        if (!TextUtils.isEmpty(editText.getText())) {
            String phonePrefix = "";
            if (mSelectedCountry != null && !TextUtils.isEmpty(mSelectedCountry.getCode())) {
                phonePrefix += mSelectedCountry.getCode();
            }
            if (phoneNumber.startsWith("0")) {
                phoneNumber = phoneNumber.replaceFirst("0", "");
            }
            return phonePrefix + (!phonePrefix.isEmpty() && phoneNumber.startsWith(phonePrefix) ? phoneNumber.substring(phonePrefix.length()).trim() : phoneNumber);
        }
        return "";
    }

    public String getCountryCode() {
        if (mSelectedCountry != null && !TextUtils.isEmpty(mSelectedCountry.getCode())) {
            return mSelectedCountry.getCode();
        } else {
            return "";
        }

    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Clears the error look on all three parts: the adapter's error flag, the spinner and field
     * underlines, and the text colour. setError below mirrors it exactly, using the red drawables
     * and the accent colour.
     */
    public void setDefault() {
        mAdapter.setHasError(false);
        mCountriesSpinner.setBackgroundResource(R.drawable.border_bottom_grey);
        editText.setTextColor(ResourceUtils.getColorFromResource(R.color.colorTextViewNormal));
        editText.setBackgroundResource(R.drawable.border_bottom_grey);
    }

    public void setError() {
        mAdapter.setHasError(true);
        mCountriesSpinner.setBackgroundResource(R.drawable.border_bottom_red);
        editText.setTextColor(ResourceUtils.getColorFromResource(R.color.colorAccent));
        editText.setBackgroundResource(R.drawable.border_bottom_red);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through the spinner, which hands back the adapter's entry at that
        // position.
        mSelectedCountry = (FOSCountry) mCountriesSpinner.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Any touch on either child clears an error that setError put up. Returning false leaves the
     * event unconsumed, so the spinner still opens and the field still takes focus.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mCountriesSpinner || v == editText) {
            setDefault();
        }
        return false;
    }
}
