/*
 * Gives the shared offer result screen the on-demand dialog title and the taken message.
 * NewInstance stores the offer id for the base class to look up again.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer;

import androidx.fragment.app.Fragment;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;

/**
 * Shown when another worker took the offer first (status 12, error 9014).
 */
public class BFJobOfferTakenFragment extends FOSJobOfferResultFragment {

    public static final String FRAGMENT_TAG = "BFJobOfferTakenFragment";

    public static Fragment NewInstance(FOSJobOffer job) {
        // If the data manager finds no offer for the stored id, the message shows without service
        // names.
        return withJobOffer(new BFJobOfferTakenFragment(), job);
    }

    @Override
    protected int titleId() {
        return R.string.bfbase_dialog_dialog_title_on_demand;
    }

    @Override
    protected int messageId() {
        return R.string.textJobOfferTaken;
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }
}
