/*
 * Connects LongActionButton's annotated fields to the views found by id in a source view, and
 * clears them again on unbind. Construction must happen after the layout is inflated, and unbind
 * may be called only once.
 */
package com.daltavia.bfantastic.app.presentation.views.customui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.loadingbar.FLoadingBarGroup;

public class LongActionButton_ViewBinding implements Unbinder {

    private LongActionButton target;

    public LongActionButton_ViewBinding(LongActionButton longActionButton) {
        // Uses the button itself as the view to search, which fits loadData inflating the layout
        // into the button.
        this(longActionButton, longActionButton);
    }

    /**
     * Each lookup fails at once if the id is missing or the view has another type, naming the
     * field in the error.
     */
    public LongActionButton_ViewBinding(LongActionButton target, View source) {
        this.target = target;

        target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.grp_button_container, "field 'buttonContainer'", RelativeLayout.class);
        target.txtIconOnLeft = Utils.findRequiredViewAsType(source, R.id.txt_icon_on_left, "field 'txtIconOnLeft'", TextView.class);
        target.txtButtonTitle = Utils.findRequiredViewAsType(source, R.id.tv_textForButtonToCheckInOut, "field 'txtButtonTitle'", TextView.class);
        target.txtIconArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrowForButtonToCheckInOut, "field 'txtIconArrow'", TextView.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, com.daltavia.crossplatform.R.id.progressBar, "field 'loadingBar'", FLoadingBarGroup.class);
    }

    @Override
    public void unbind() {
        LongActionButton target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the button's references to its child views.
        target.buttonContainer = null;
        target.txtIconOnLeft = null;
        target.txtButtonTitle = null;
        target.txtIconArrow = null;
        target.loadingBar = null;
    }
}
