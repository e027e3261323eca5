/*
 * Offers cross-sale bonuses in a single-choice dialog and opens the chosen offer's URL in a
 * browser. The constructor wraps the list in the adapter. showDialog shows a plain message when
 * the list is null or empty; otherwise it shows the list with the first row preselected. onClick
 * receives both row taps and button presses: other values are stored as the selection, and the
 * positive button opens the offer at the stored index.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.crossale;

import android.content.Context;
import android.content.DialogInterface;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.upsellOptions.FOSCrossSale;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;

import java.util.List;

public class FOSCrossSaleDialog extends BFBaseDialog implements DialogInterface.OnClickListener {

    private static final int DEFAULT_SELECTED_CROSS_SALE_INDEX = 0;

    private List<FOSCrossSale> mCrossSales;
    private FOSCrossSaleAdapter mCrossSaleAdapter;
    /**
     * Matches the preselected row, so pressing the positive button without tapping a row picks
     * index 0.
     */
    private int mSelectedIndex = DEFAULT_SELECTED_CROSS_SALE_INDEX;

    public FOSCrossSaleDialog(Context context, List<FOSCrossSale> crossSales) {
        super(context);
        mCrossSales = crossSales;
        mCrossSaleAdapter = new FOSCrossSaleAdapter(getContext(), mCrossSales);
    }

    @Override
    public void showDialog() {
        if (mCrossSales == null || mCrossSales.isEmpty()) {
            BFBaseDialog.showMessage(getContext(), R.string.dialog_cross_sale_title, R.string.dialog_cross_sale_no_bonuses, null);
            return;
        }

        showSingleChoiceDialog(getContext(), getContext().getString(R.string.dialog_cross_sale_title), mCrossSaleAdapter, DEFAULT_SELECTED_CROSS_SALE_INDEX,
                getContext().getString(R.string.bfbase_dialog_dialog_button_positive),
                getContext().getString(R.string.bfbase_dialog_question_button_neutral), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedItemIndex) {
        switch (selectedItemIndex) {
            case DialogInterface.BUTTON_POSITIVE:
                final FOSCrossSale crossSale = mCrossSaleAdapter.getItem(mSelectedIndex);

                // A null entry in the list opens nothing.
                if (crossSale == null) {
                    return;
                }

                FOSCacheManager.getInstance().getScreenManager().openBrowser(crossSale.getCrossSaleURL());
                break;
            default:
                mSelectedIndex = selectedItemIndex;
                break;
        }
    }
}
