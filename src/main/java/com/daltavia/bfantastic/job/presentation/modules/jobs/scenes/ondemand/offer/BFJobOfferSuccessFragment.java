/*
 * Fills the shared offer result screen with the congratulations title and the accepted message.
 * NewInstance stores the offer's id, so the base class can reload the offer and put its service
 * names before the message.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer;

import androidx.fragment.app.Fragment;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;

/**
 * Shown when the offer was accepted (status 14).
 */
public class BFJobOfferSuccessFragment extends FOSJobOfferResultFragment {

    public static final String FRAGMENT_TAG = "BFJobOfferSuccessFragment";

    public static Fragment NewInstance(FOSJobOffer job) {
        // A null offer leaves the arguments empty, and the message then shows without service
        // names.
        return withJobOffer(new BFJobOfferSuccessFragment(), job);
    }

    @Override
    protected int titleId() {
        return R.string.textCongratulations;
    }

    @Override
    protected int messageId() {
        return R.string.textJobOfferAccepted;
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }
}
