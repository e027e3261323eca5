/*
 * Holds the title and bonus-amount views of one cross-sale row, found once from the inflated
 * layout, and fills them from an offer on each bind.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.crossale;

import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.upsellOptions.FOSCrossSale;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSCheckedTextView;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;

class FOSCrossSaleViewHolder {

    private FOSCheckedTextView mTitleTextView;
    private FOSTextView mBonusAmountTextView;

    FOSCrossSaleViewHolder(View layout) {
        mTitleTextView = layout.findViewById(R.id.tv_title);
        mBonusAmountTextView = layout.findViewById(R.id.tv_bonus_amount);
    }

    /**
     * Runs on every bind, including recycled rows, so both texts are overwritten each time.
     * crossSale is dereferenced, so it must not be null.
     */
    public void setData(FOSCrossSale crossSale) {
        mTitleTextView.setText(crossSale.getServiceTitle());
        mBonusAmountTextView.setText(crossSale.getCrossSaleBonus());
    }
}
