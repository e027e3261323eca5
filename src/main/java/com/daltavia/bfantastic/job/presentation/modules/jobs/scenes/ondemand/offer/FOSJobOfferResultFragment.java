/*
 * Base for the offer outcome screens, where subclasses supply only the title and message
 * resources. withJobOffer keeps just the offer id in the arguments, and onCreate reloads the offer
 * through the cache manager's data manager. onCreateView sets the title and puts the offer's
 * service names before the message when they exist. The OK button finishes the host activity and
 * then asks the screen manager for the splash activity.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;

/**
 * The screen shown once an offer is settled: a title, a message and an OK button that closes the
 * offer and goes back through the splash screen, which syncs the jobs.
 */
public abstract class FOSJobOfferResultFragment extends BFBaseFragment {

    /**
     * When this key is absent from the arguments, no offer is loaded.
     */
    protected static final String EXTRA_JOB_OFFER_ID = "JobOfferId";

    protected FOSJobOffer mJob;

    /**
     * Only the int id goes into the Bundle, and onCreate reads the object again from the data
     * manager.
     */
    protected static <T extends FOSJobOfferResultFragment> T withJobOffer(T fragment, FOSJobOffer job) {
        Bundle args = new Bundle();
        if (job != null) {
            args.putInt(EXTRA_JOB_OFFER_ID, job.getId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    protected abstract int titleId();

    protected abstract int messageId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // containsKey is needed because getInt returns 0 for a missing key.
        if (arguments != null && arguments.containsKey(EXTRA_JOB_OFFER_ID)) {
            mJob = FOSCacheManager.getInstance().getDataManager().getJobOfferById(arguments.getInt(EXTRA_JOB_OFFER_ID));
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_joboffer_result;
    }

    @Override
    public void onCreateView() {
        View root = getRootView();
        ((TextView) root.findViewById(R.id.tv_offer_result_title)).setText(titleId());
        String message = getString(messageId());
        if (mJob != null && mJob.getServiceNamesAsString() != null) {
            // For example, names "Cleaning" and the accepted text give "Cleaning" on the first
            // line and the message on the second.
            message = mJob.getServiceNamesAsString() + "\n" + message;
        }
        ((TextView) root.findViewById(R.id.tv_offer_result_message)).setText(message);
        root.findViewById(R.id.btn_offer_result_ok).setOnClickListener(v -> {
            getActivityFromBase().finish();
            FOSCacheManager.getInstance().getScreenManager().showSplashActivity(null);
        });
    }

    @Override
    public String viewNameForAnalytics() {
        return getFragmentTag();
    }

    /**
     * Both thread hooks are empty, so this screen does no work in them.
     */
    @Override
    public void runOnBackgroundThread() {
    }

    @Override
    public void runOnUiThread() {
    }
}
