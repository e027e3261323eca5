/*
 * Gives the shared offer result screen the on-demand title and the skipped message. It carries no
 * offer.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer;

import androidx.fragment.app.Fragment;

import com.daltavia.bfantastic.R;

/**
 * Shown when the offer was declined or has run out (status 11, error 9017).
 */
public class FOSJobOfferSkippedFragment extends FOSJobOfferResultFragment {

    public static final String FRAGMENT_TAG = "FOSJobOfferSkippedFragment";

    public static Fragment newInstance() {
        // The arguments stay null, so onCreate loads no offer and the message never gets service
        // names.
        return new FOSJobOfferSkippedFragment();
    }

    @Override
    protected int titleId() {
        return R.string.bfbase_dialog_dialog_title_on_demand;
    }

    @Override
    protected int messageId() {
        return R.string.textJobOfferSkipped;
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }
}
