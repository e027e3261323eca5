/*
 * A wide button with a left icon, a title, an arrow and a loading bar, inflated from a layout and
 * bound with ButterKnife. Each constructor outside the layout preview loads the layout and
 * attributes, then switches to the free state. Each of the three state methods first calls
 * defaultStateOfView, so icons from an earlier state never remain visible.
 */
package com.daltavia.bfantastic.app.presentation.views.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.ResourceUtils;
import com.daltavia.bfantastic.app.presentation.views.loadingbar.FLoadingBarGroup;

public class LongActionButton extends FrameLayout {

    @BindView(R.id.grp_button_container) RelativeLayout buttonContainer;
    @BindView(R.id.txt_icon_on_left) TextView txtIconOnLeft;
    @BindView(R.id.tv_textForButtonToCheckInOut) TextView txtButtonTitle;
    @BindView(R.id.tv_arrowForButtonToCheckInOut) TextView txtIconArrow;
    /**
     * The id comes from a separate R class; every state method here leaves this bar GONE.
     */
    @BindView(com.daltavia.crossplatform.R.id.progressBar) FLoadingBarGroup loadingBar;

    /**
     * These three fields hold defaults and XML values, used only inside loadData.
     */
    private String icon;
    private int backgroundColor;
    private String title;

    public LongActionButton(Context context) {
        super(context);
        //Preview of layout in AndroidStudio
        if (!this.isInEditMode()){
            loadData(null);
            setButtonStatusFree();
        }
    }

    public LongActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        //Preview of layout in AndroidStudio
        if (!this.isInEditMode()){
            loadData(attrs);
            setButtonStatusFree();
        }
    }

    public LongActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //Preview of layout in AndroidStudio
        if (!this.isInEditMode()){
            loadData(attrs);
            setButtonStatusFree();
        }
    }

    /**
     * Inflates and binds the views, applies defaults, overrides them with any XML attributes, then
     * shows the icon, colour and title.
     */
    private void loadData(AttributeSet attrs){
        ButterKnife.bind(this, inflate(getContext(), R.layout.layout_button_check_in_out, this));

        icon = null;
        backgroundColor = ResourceUtils.getColorFromResource(R.color.colorNoNameBlue);
        title =  ResourceUtils.getStringFromResource(R.string.textJobIsWorking);

        //View has default state before loading attributes
        defaultStateOfView();

        //data in file xml
        if (attrs != null){
            // Reads values by index within the LongActionButton styleable: index 3 for the icon, 0
            // for the background colour and 2 for the title. Recycling returns the array for
            // reuse.
            final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.LongActionButton);
            icon = styledAttributes.getString(3);
            backgroundColor = styledAttributes.getColor(0, ResourceUtils.getColorFromResource(R.color.colorNoNameBlue));
            title = styledAttributes.getString(2);
            styledAttributes.recycle();
        }

        // A missing icon attribute hides the left icon but keeps its space.
        if (icon != null){
            txtIconOnLeft.setVisibility(VISIBLE);
            txtIconOnLeft.setText(icon);
        }
        else
            txtIconOnLeft.setVisibility(INVISIBLE);

        buttonContainer.setBackgroundColor(backgroundColor);
        txtButtonTitle.setText(title);
    }

    /**
     * Base state shared by every status: title visible, both icons invisible, loading bar removed.
     */
    private void defaultStateOfView(){
        txtButtonTitle.setVisibility(VISIBLE);

        txtIconArrow.setVisibility(INVISIBLE);
        txtIconOnLeft.setVisibility(INVISIBLE);
        loadingBar.setVisibility(GONE);
    }

    /**
     * Called from each constructor, so the working-job title, the blue rounded background and a
     * hidden left icon replace the title, colour and icon set in loadData. Only the right arrow is
     * shown.
     */
    public void setButtonStatusFree() {
        defaultStateOfView();

        txtButtonTitle.setText(getContext().getString(R.string.textJobIsWorking));
        buttonContainer.setBackgroundResource(R.drawable.rounded_blue_button);

        txtIconArrow.setVisibility(VISIBLE);
    }

    /**
     * Shows the send text in upper case with the sign icon on the left and no arrow.
     */
    public void setButtonStatusReadyToSend() {
        defaultStateOfView();

        txtButtonTitle.setText(getContext().getString(R.string.textSend).toUpperCase());
        buttonContainer.setBackgroundResource(R.drawable.rounded_blue_button);

        txtIconOnLeft.setVisibility(VISIBLE);
        txtIconOnLeft.setText(R.string.icon_sign);
    }

    /**
     * Grey background and upper-case no-reports text, with both icons hidden.
     */
    public void setButtonStatusNoReports() {
        defaultStateOfView();

        txtButtonTitle.setText(getContext().getString(R.string.textAlertDialogNoReports).toUpperCase());
        buttonContainer.setBackgroundResource(R.drawable.rounded_mid_grey_button);
    }
}
