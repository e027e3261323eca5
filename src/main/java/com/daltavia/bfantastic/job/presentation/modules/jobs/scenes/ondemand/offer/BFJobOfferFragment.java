/*
 * Shows one job offer with a countdown to its expiry, a details list, and accept and cancel
 * buttons that send a reply to the server. newInstance puts only the offer id in the arguments,
 * and onCreate reads the full offer back from the cache by that id. onCreateView sets up the list
 * adapter and starts loading; runOnUiThread then wires the buttons and timer and fills the list.
 * Reply results go to the host through onJobOfferStatusChangeListener and by asking for a
 * follow-up fragment to be displayed. Each chronometer tick updates the remaining time and a
 * circular progress bar, and turns the screen into its expired state once the time runs out.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddress;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.net.model.result.FOSJobOfferData;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.TimeOffsetUtils;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.customui.ProgressBarCircle;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FButton;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FTextView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobDetailsActions;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSJobDetailsAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSBaseJobDetailsItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.OnDemandActivity;

import java.util.List;

/**
 * The context must implement onJobOfferStatusChangeListener, and the click and tick handlers also
 * cast the activity to OnDemandActivity to stop its player, so the fragment expects to be hosted
 * by that activity.
 */
public class BFJobOfferFragment extends BFBaseFragment implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {

    public static final String FRAGMENT_TAG = "BFJobOfferFragment";

    private static final int ANIMATION_SPEED = 500;

    /**
     * Only the id travels in the arguments, so the offer is read again from the cache each time
     * the fragment is created.
     */
    private static final String EXTRA_JOB_OFFER_ID = "JobOfferId";
    @BindView(R.id.cancel_job_offer_btn)
    FButton cancelJobBtn;

    @BindView(R.id.accept_job_offer_btn)
    FButton acceptJobBtn;

    @BindView(R.id.ok_fbtn)
    FButton okJobBtn;

    @BindView(R.id.chronometer)
    Chronometer mChronometer;

    @BindView(R.id.heading_txt)
    FTextView headingTxt;

    @BindView(R.id.timer_grp)
    RelativeLayout timerZone;

    @BindView(R.id.more_details_grp)
    LinearLayout moreDetailsZone;

    @BindView(R.id.job_offer_grp)
    RelativeLayout jobOfferZone;

    @BindView(R.id.progressBarCircle)
    ProgressBarCircle progressBarCircle;

    @BindView(R.id.rv_details)
    public RecyclerView mRecyclerView;
    /**
     * Set in onCreate from the cache; initializeView, the reply callbacks and the shrink animation
     * read it directly, so it must be set before runOnUiThread runs.
     */
    private FOSJobOffer mJob;

    /**
     * False means the compact layout. toggle flips it, and deactivateOffer checks it to decide
     * whether to hide the chronometer and progress circle.
     */
    boolean mExpanded = false;

    private FOSJobDetailsAdapter mAdapter;

    /**
     * Assigned in onAttach; the reply callbacks send it status 11 after a cancel and 14 after an
     * accept.
     */
    onJobOfferStatusChangeListener jobOfferStatusChangeListener;

    /**
     * job must not be null, since its id is read here; the returned fragment rebuilds its offer
     * from that id in onCreate.
     */
    public static BFJobOfferFragment newInstance(FOSJobOffer job) {
        BFJobOfferFragment fragment = new BFJobOfferFragment();

        Bundle args = new Bundle();
        args.putInt(EXTRA_JOB_OFFER_ID, job.getId());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rethrows the cast failure with a message naming the interface, so a wrong host fails as
        // soon as the fragment is attached.
        try {
            jobOfferStatusChangeListener = (onJobOfferStatusChangeListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString() + " must implement onJobOfferStatusChangeListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment as the activity's current one; other hosts skip the call.
        if (getActivity() instanceof OnDemandActivity)
            ((OnDemandActivity) getActivity()).setCurrentFragment(this);
        Log.d(FRAGMENT_TAG, "onCreate");
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, and that id is then looked up as given.
            int offerId = arguments.getInt(EXTRA_JOB_OFFER_ID);
            mJob = FOSCacheManager.getInstance().getDataManager().getJobOfferById(offerId);
        }
    }

    @Override
    public void onCreateView() {
        Log.d(FRAGMENT_TAG, "onCreateView");
        setAdapter();
        // Loaded once the views are bound, since runOnUiThread fills them.
        startLoadingData();
    }

    /**
     * Must run before runOnUiThread, which calls mAdapter.setJobByJobOffers.
     */
    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new FOSJobDetailsAdapter(getContext());
        mAdapter.setOnRecyclerItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wires the three buttons and the more-details tap, then decides from the offer's expire time
     * whether to start the countdown or show the expired state right away.
     */
    private void initializeView() {
        cancelJobBtn.setAsCancelBtn();
        acceptJobBtn.setAsConfirmBtn();
        cancelJobBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the negative button aborts; any other dialog button goes on to send
                        // the cancel reply.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            return;
                        }
                        // The same key is passed to showLoading and to hideLoading in both
                        // callbacks, so the spinner is closed on success and on error alike.
                        String ticket = "replyJobOffer";
                        FOSCacheManager.getInstance().getScreenManager().showLoading(ticket, FOSStringUtils.getString(R.string.textLoading));
                        // Sends reply code 2. On success the host gets status 11, the offer is
                        // marked 11, and the skipped fragment is requested.
                        FOSCacheManager.getInstance().getServiceManager().replyJobOffer(2, mJob.getOfferId(), new FOSServiceManager.OnDataReceivedListener<FOSJobOfferData>() {
                            @Override
                            public void onSuccess(FOSJobOfferData result) {
                                FOSCacheManager.getInstance().getScreenManager().hideLoading(ticket);
                                acceptJobBtn.setEnabled(true);
                                jobOfferStatusChangeListener.jobOfferStatusChange(11);
                                mJob.setOfferStatus(11);
                                notifyDisplayFragment(FOSJobOfferSkippedFragment.FRAGMENT_TAG, false, mJob);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                FOSCacheManager.getInstance().getScreenManager().hideLoading(ticket);
                                acceptJobBtn.setEnabled(true);
                                // Error 9014 shows the taken screen and 9017 the skipped screen;
                                // any other code shows an error dialog, with -120 replacing the
                                // server text by the textAlertDialogNoInternet string.
                                switch (errorCode) {
                                    case 9014:
                                        notifyDisplayFragment(BFJobOfferTakenFragment.FRAGMENT_TAG, false, mJob);
                                        break;
                                    case 9017:
                                        notifyDisplayFragment(FOSJobOfferSkippedFragment.FRAGMENT_TAG, false, mJob);
                                        break;
                                    default:
                                        if (errorCode == -120) {
                                            errorMessage = getContext().getString(R.string.textAlertDialogNoInternet);
                                        }
                                        BFBaseDialog.showError(getContext(), errorMessage, null);
                                        break;
                                }
                            }
                        });
                    }
                };
                // The player is stopped as soon as the question is shown, before the user answers.
                BFBaseDialog.showQuestion(getContext(), getContext().getString(R.string.textAlertDialogCancelJobOfferMessage), null, listener);
                if (((OnDemandActivity) getActivity()).getmPlayer() != null && ((OnDemandActivity) getActivity()).getmPlayer().isPlaying()) {
                    ((OnDemandActivity) getActivity()).getmPlayer().stop();
                }
            }
        });
        acceptJobBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button goes on to send the accept reply.
                        if (which != DialogInterface.BUTTON_POSITIVE) {
                            return;
                        }
                        // Disabled while the request is in flight to stop repeated taps; both
                        // callbacks enable it again.
                        acceptJobBtn.setEnabled(false);
                        String ticket = "replyJobOffer";
                        FOSCacheManager.getInstance().getScreenManager().showLoading(ticket, FOSStringUtils.getString(R.string.textLoading));
                        // Sends reply code 1. On success the host gets status 14 and the success
                        // fragment is requested; error 9014 shows the taken screen, and any other
                        // code shows the server message.
                        FOSCacheManager.getInstance().getServiceManager().replyJobOffer(1, mJob.getOfferId(), new FOSServiceManager.OnDataReceivedListener<FOSJobOfferData>() {
                            @Override
                            public void onSuccess(FOSJobOfferData result) {
                                FOSCacheManager.getInstance().getScreenManager().hideLoading(ticket);
                                acceptJobBtn.setEnabled(true);
                                jobOfferStatusChangeListener.jobOfferStatusChange(14);
                                notifyDisplayFragment(BFJobOfferSuccessFragment.FRAGMENT_TAG, false, mJob);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                FOSCacheManager.getInstance().getScreenManager().hideLoading(ticket);
                                acceptJobBtn.setEnabled(true);
                                switch (errorCode) {
                                    case 9014:
                                        notifyDisplayFragment(BFJobOfferTakenFragment.FRAGMENT_TAG, false, mJob);
                                        break;
                                    default:
                                        BFBaseDialog.showError(getContext(), errorMessage, null);
                                        break;
                                }
                            }
                        });
                        // Runs right after the request is sent, without waiting for its result.
                        if (((OnDemandActivity) getActivity()).getmPlayer() != null && ((OnDemandActivity) getActivity()).getmPlayer().isPlaying()) {
                            ((OnDemandActivity) getActivity()).getmPlayer().stop();
                        }
                    }
                };
                BFBaseDialog.showQuestion(getContext(), R.string.textJobOfferAcceptJob, R.string.textJobOfferWantAcceptJob, listener);
            }
        });
        okJobBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown only in the expired state; it closes the activity and opens the splash
                // screen.
                getActivityFromBase().finish();
                FOSCacheManager.getInstance().getScreenManager().showSplashActivity(null);
            }
        });
        progressBarCircle.setBgColor(R.color.colorNoNameWhite);

        // The circle fades out over 200 ms, and fillAfter keeps it faded until onAnimationEnd
        // hides it and runs toggle. The tapped zone is hidden at once, and this class never makes
        // it visible again.
        moreDetailsZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_out);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        progressBarCircle.setVisibility(View.GONE);
                        toggle();
                    }
                });
                animation.setDuration(200);
                animation.setFillAfter(true);
                progressBarCircle.startAnimation(animation);
                moreDetailsZone.setVisibility(View.GONE);
            }
        });

        // Remaining time is expire time minus server time. For example, 1,000,000 minus 940,000
        // leaves 60,000 and starts the countdown, while a negative result shows the expired state
        // with 00:00.
        long expiredTime = mJob.getOfferExpireTime() - FOSDateTimeUtils.getServerTime();
        if (expiredTime < 0) {
            deactivateOffer();
            mChronometer.setVisibility(View.VISIBLE);
            mChronometer.setText("00:00");
        } else {
            startChronometer(mChronometer, mJob.getOfferExpireTime());
        }
    }

    /**
     * When compact, the timer area's weight goes from 14 to 8 and the offer area's from 13 to 19;
     * when expanded, the reverse. In both directions the chronometer's top margin shrinks from
     * default_height to 0.
     */
    private void toggle() {
        Animation expandAni;
        Animation timerAnim = null;
        Animation jobOfferAnim = null;

        if (!mExpanded) {
            timerAnim = new ExpandAnimation(timerZone, 14, 8);
            jobOfferAnim = new ExpandAnimation(jobOfferZone, 13, 19);

        }

        else {
            timerAnim = new ExpandAnimation(timerZone, 8, 14);
            jobOfferAnim = new ExpandAnimation(jobOfferZone, 19, 13);
        }

        // All three animations last ANIMATION_SPEED, which is 500 ms, so they finish together.
        timerAnim.setDuration(ANIMATION_SPEED);
        timerZone.startAnimation(timerAnim);
        jobOfferAnim.setDuration(ANIMATION_SPEED);
        jobOfferZone.startAnimation(jobOfferAnim);

        int finalHeightInPixels = getContext().getResources().getDimensionPixelSize(R.dimen.default_height);
        expandAni = new ShrinkTopMarginAnimation(mChronometer, finalHeightInPixels);
        expandAni.setDuration(ANIMATION_SPEED);
        expandAni.setFillAfter(true);
        mChronometer.startAnimation(expandAni);

        // Flipped after the animations start, so the next call plays the opposite direction.
        mExpanded = !mExpanded;
    }


    /**
     * Marks the offer with status 13, recolours the timer and heading, and replaces accept and
     * cancel with the OK button. It is called both from initializeView and from the final tick.
     */
    private void deactivateOffer() {

        if (mJob != null) {
            mJob.setOfferStatus(13);
        }
        timerZone.setBackgroundColor(getContext().getResources().getColor(R.color.colorSecondaryLight));
        headingTxt.setTextColor(getContext().getResources().getColor(R.color.colorSecondaryDark));
        headingTxt.setText(R.string.textJobOfferExpired);
        cancelJobBtn.setVisibility(View.GONE);
        acceptJobBtn.setVisibility(View.GONE);
        okJobBtn.setVisibility(View.VISIBLE);
        progressBarCircle.setColor(R.color.colorSecondaryLight);
        // In the compact layout the chronometer and circle stay visible and show the final values.
        if (mExpanded) {
            mChronometer.setVisibility(View.GONE);
            progressBarCircle.setVisibility(View.GONE);
        }
    }

    /**
     * The host receives the status codes the reply callbacks pass: 11 after a cancel and 14 after
     * an accept.
     */
    public interface onJobOfferStatusChangeListener {
        void jobOfferStatusChange(int status);
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void runOnBackgroundThread() {
        Log.d(FRAGMENT_TAG, "runOnBackgroundThread");
    }

    /**
     * The views are bound by now, so the buttons and timer are wired first and then the details
     * list is filled from the offer.
     */
    @Override
    public void runOnUiThread() {
        Log.d(FRAGMENT_TAG, "runOnUiThread");
        initializeView();
        mAdapter.setJobByJobOffers(mJob);
    }

    /**
     * The text is written on each tick from server time, so the chronometer's own base is not what
     * the user sees.
     */
    private void startChronometer(Chronometer chronometer, final long time) {

        chronometer.setVisibility(View.VISIBLE);
        chronometer.setBase(time);
        chronometer.setText(TimeOffsetUtils.getIntervalAsStringInMinutes(time - FOSDateTimeUtils.getServerTime()));

        // The absolute time left when counting starts; it is the 100% span for the progress
        // circle.
        final long baseTimeInSec = Math.abs((time - FOSDateTimeUtils.getServerTime()));
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long timeLeft = time - FOSDateTimeUtils.getServerTime();
                chronometer.setText(TimeOffsetUtils.getIntervalAsStringInMinutes(timeLeft));
                // Share of the span already used. With a span of 60,000 and 15,000 left, (60,000 −
                // 15,000) / 60,000 × 100 gives 75.
                double percentage = (baseTimeInSec - Math.abs((double) timeLeft)) / baseTimeInSec * 100;

                progressBarCircle.setProgressWithAnimation((int) percentage);

                // On reaching zero, the chronometer stops, the offer is deactivated and any
                // playing sound is stopped.
                if (timeLeft <= 0) {
                    chronometer.stop();
                    deactivateOffer();
                    if (((OnDemandActivity) getActivity()).getmPlayer() != null && ((OnDemandActivity) getActivity()).getmPlayer().isPlaying()) {
                        ((OnDemandActivity) getActivity()).getmPlayer().stop();
                    }
                }
            }
        });
        chronometer.start();
    }


    /**
     * Moves a view's layout weight linearly between two values. From 14 to 8 the delta is −6, so
     * at interpolated time 0.5 the weight is 11.
     */
    private class ExpandAnimation extends Animation {
        private final float mStartWeight;
        private final float mDeltaWeight;
        private final View mView;

        public ExpandAnimation(View v, float startWeight, float endWeight) {
            mStartWeight = startWeight;
            mDeltaWeight = endWeight - startWeight;
            mView = v;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mView.getLayoutParams();
            lp.weight = (mStartWeight + (mDeltaWeight * interpolatedTime));
            mView.setLayoutParams(lp);
        }

        @Override
        public boolean willChangeBounds() {
            // Returning true tells the framework that the view's bounds change during the
            // animation.
            return true;
        }
    }

    /**
     * Lowers a view's top margin linearly from the given value to 0; a margin of 40 becomes 30 at
     * interpolated time 0.25.
     */
    private class ShrinkTopMarginAnimation extends Animation {
        private final float mNewTopMargin;
        private final View mView;

        public ShrinkTopMarginAnimation(View v, int topMargin) {
            mNewTopMargin = topMargin;
            mView = v;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mView.getLayoutParams();
            lp.topMargin = (int) (mNewTopMargin * (1 - interpolatedTime));
            mView.setLayoutParams(lp);
            // For an offer that has already expired, each frame also sets default_offset as top
            // padding.
            long expiredTime = mJob.getOfferExpireTime() - FOSDateTimeUtils.getServerTime();
            if (expiredTime < 0) {
                int padding = getContext().getResources().getDimensionPixelSize(R.dimen.default_offset);
                mView.setPadding(0, padding, 0, 0);
            }
        }
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // Only Address rows react. The row's text is compared with each address formatted for the
        // offer, and the first match opens the maps app with the key "address" plus its index, so
        // the second address gives "address1". Other row types do nothing.
        FOSBaseJobDetailsItem item = (FOSBaseJobDetailsItem) mAdapter.getItem(position);
        switch (item.getJobDetailsType()) {
            case Address:
                FOSJobDetailsItem jobDetailsItem = (FOSJobDetailsItem) item;
                List<FOSJobAddress> addresses = mJob.getAddresses();
                if (addresses != null) {
                    for (FOSJobAddress address : addresses) {
                        // The row shows the address as formatted for the offer (the postcode).
                        String fullAddress = FOSJobAddressesHelper.getFormattedAddress(mJob, address);
                        if (fullAddress != null) {
                            if (fullAddress.equals(jobDetailsItem.getValue().toString())) {
                                JobDetailsActions.executeActionOpenMapsApp(getContext(), "address" + addresses.indexOf(address), mJob);
                                return;
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_joboffer;
    }
}
