/*
 * Shows one job offer, looked up by the id in the intent extra from the cached data manager, and
 * picks a fragment from the offer's status code. A pending offer also gets a looping sound and
 * vibration. Status changes reported by the offer fragment are written onto the cached offer and
 * kept in the saved instance state, along with a flag that makes the saved status win over the
 * stored one after recreation. initRinging must run before startRinging or stopRinging use the
 * player, and onDestroy releases it. When no offer is found, a logout extra opens a dialog that
 * rings until the user goes to the auth screen; otherwise the activity finishes.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand;

import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSNotificationBuilder;
import com.daltavia.bfantastic.app.application.utils.FOSNotificationUtils;
import com.daltavia.bfantastic.app.application.utils.PhoneUtils;
import com.daltavia.bfantastic.app.application.utils.listener.OnFragmentAction;
import com.daltavia.bfantastic.app.presentation.base.BFBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer.BFJobOfferFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer.BFJobOfferSuccessFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer.BFJobOfferTakenFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer.FOSJobOfferSkippedFragment;

/**
 * This activity shows a received job offer and lets the user change its status.
 */
public class OnDemandActivity extends BFBaseActivity implements BFJobOfferFragment.onJobOfferStatusChangeListener {

    /**
     * Key of the int extra with the offer id; it is also the saved-state key, so the id survives
     * recreation after the extra is removed.
     */
    public static final String EXTRA_JOB_ID = "job_id";
    public static final String EXTRA_AVAILABLE = "available";
    @SuppressWarnings("WeakerAccess")
    KeyguardManager keyguardManager;
    private static final String TAG = OnDemandActivity.class.getSimpleName();
    private FOSJobOffer mJob;
    /**
     * Status read back from saved state, defaulting to 10; it is applied to mJob only when the
     * saved extras_cleared_out flag was true.
     */
    private int savedJobOfferStatus;
    /**
     * Becomes true once the fragment reports a status change, so a recreated activity uses the
     * saved status instead of the cached one.
     */
    private boolean extrasClearedOut;
    /**
     * Set only by onDestroy, so stopRinging releases the player just once and then clears it.
     */
    private Boolean isSetReleaseRinging = false;
    /**
     * Set in onPause and used once by stopRinging: a playing player is paused instead of stopped,
     * then the flag is cleared.
     */
    private Boolean isSetPauseRinging = false;
    /**
     * True when initRinging found the keyguard active. It makes vibration repeat until cancelled
     * and blocks ringing in onResume until the window first gains focus.
     */
    private Boolean isLocked = false;
    /**
     * Volatile because the vibration thread reads it between runs; stopRinging clears it to end
     * that loop.
     */
    private volatile Boolean isVibrating = false;
    /**
     * Vibrator timings in milliseconds: wait 0, vibrate 500, pause 1000.
     */
    private final long[] pattern = {0, 500, 1000};
    public MediaPlayer mPlayer;
    /**
     * Static, so it is shared by every instance. It is set on focus loss or back press, recomputed
     * in onPause, and onResume rings only while it is false.
     */
    private static boolean putActivityInBackground = false;
    AudioManager audioManager;
    Vibrator vibrator;

    public static final String LOGOUT = "logout";
    /**
     * Only display requests are acted on, forwarded to displayFragment; loading and visibility
     * callbacks do nothing.
     */
    private OnFragmentAction mOnFragmentAction = new OnFragmentAction() {
        @Override public void showLoading() {

        }

        @Override public void hideLoading() {

        }

        @Override public void onDisplayFragment(String fragmentTag, boolean isAddHome, Object... args) {
            displayFragment(fragmentTag, isAddHome, args);
        }

        @Override public void onFragmentVisibilityChange(BFBaseFragment baseFragment, boolean isVisible) {

        }
    };

    public MediaPlayer getmPlayer() {
        return mPlayer;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendToAnalytics("FOSGoogleAnalyticsScreenLastMinuteJob");
        setContentView(R.layout.activity_last_minute_job);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // The job id extra is removed once read, so it is restored from the saved state.
            if (savedInstanceState.containsKey(EXTRA_JOB_ID) && !getIntent().hasExtra(EXTRA_JOB_ID)) {
                getIntent().putExtra(EXTRA_JOB_ID, savedInstanceState.getInt(EXTRA_JOB_ID));
            }
            if (savedInstanceState.getBoolean("extras_cleared_out", false)) {
                extrasClearedOut = true;
                // With no saved status the default 10 is used, the status that shows the offer
                // fragment and rings.
                savedJobOfferStatus = savedInstanceState.getInt("jobOfferStatus", 10);
            }
        }
        Log.d(TAG, "extrasClearedOut " + extrasClearedOut);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int jobId = extras.getInt(EXTRA_JOB_ID);
            // Bundle.getInt returns 0 when the key is absent, for example when only the logout
            // extra is present.
            mJob = FOSCacheManager.getInstance().getDataManager().getJobOfferById(jobId);
            if (mJob != null) {
                Log.d("Got Extra", mJob.getId() + "");
                // With the extra gone, only the saved state (restored above) can bring the id back
                // after recreation.
                getIntent().removeExtra(EXTRA_JOB_ID);
                Object[] extra = {mJob};
                Log.d(TAG, String.valueOf(mJob.getOfferStatus()));
                if (extrasClearedOut) {
                    mJob.setOfferStatus(savedJobOfferStatus);
                }

                // Must come before the switch, because startRinging uses audioManager and mPlayer.
                initRinging();
                // 12 shows taken, 11 skipped and 14 success, with no ringing. Any other code, 10
                // included, shows the offer fragment and rings. Example: recreated after a skip,
                // the saved 11 shows the skipped fragment silently.
                switch (mJob.getOfferStatus()) {
                    case 12:
                        displayFragment(BFJobOfferTakenFragment.FRAGMENT_TAG, false, extra);
                        break;
                    case 11:
                        displayFragment(FOSJobOfferSkippedFragment.FRAGMENT_TAG, false, extra);
                        break;
                    case 14:
                        displayFragment(BFJobOfferSuccessFragment.FRAGMENT_TAG, false, extra);
                        break;
                    default:
                        displayFragment(BFJobOfferFragment.FRAGMENT_TAG, false, extra);
                        startRinging();
                        break;
                }
                FOSCacheManager.getInstance().getServiceManager().getJobOffers(mJob.getId(), null);
            }
        }
        // Reached when there were no extras or the id was not in the cache.
        if (mJob == null) {
            // Sets up the player even here, so startRinging below and stopRinging in onDestroy
            // have a player and audio manager to use.
            initRinging();
            // Only the presence of the logout key matters, not its value.
            if (extras != null && extras.get(LOGOUT) != null) {
                startRinging();
                BFBaseDialog.showMessage(OnDemandActivity.this, R.string.bfbase_dialog_dialog_title_on_demand,
                        R.string.bfbase_dialog_dialog_message_get_on_demand, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button is handled. Other buttons leave the
                                // dialog's ringing untouched until onDestroy.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        stopRinging();
                                        Intent authIntent = new Intent(OnDemandActivity.this, AuthActivity.class);
                                        authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(authIntent);
                                        overridePendingTransition(0, 0);
                                        finish();
                                        break;
                                }
                            }
                        });
            }
            else {
                stopRinging();
                finish();
            }
        }
    }

    @Override
    public void jobOfferStatusChange(int status) {
        if (mJob != null) {
            extrasClearedOut = true;
            Log.d(TAG, "extrasClearedOut = true + status: " + status);
            mJob.setOfferStatus(status);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is written even without an offer, but the status and id only with one.
        outState.putBoolean("extras_cleared_out", extrasClearedOut);
        if (mJob != null) {
            outState.putInt("jobOfferStatus", mJob.getOfferStatus());
            outState.putInt(EXTRA_JOB_ID, mJob.getId());
        }
    }

    private void initRinging() {
        // Creates a new looping MediaPlayer on the music stream each time it runs.
        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mPlayer = MediaPlayer.create(this, R.raw.sub);
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        mPlayer.setLooping(true);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // On the lock screen, the window flags let the offer show over the keyguard and wake and
        // keep the screen on.
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            isLocked = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            if (mJob != null) {
                // The notification reopens this activity for the same offer id, as a single top
                // that clears activities above it.
                Intent intent = new Intent(this, OnDemandActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(EXTRA_JOB_ID, mJob.getId());

                Uri soundUri = FOSNotificationUtils.createDefaultSoundUri(this);
                // The id comes from the current time cast to int, so separate calls normally post
                // separate notifications.
                FOSNotificationBuilder.createWithChannelIdAndSound("default",
                        soundUri).setSound(soundUri).setOpenIntent(intent).setSmallIconDefault()
                        .setColorDefault().setLightDefault().setContentTitle(getString(R.string.app_name))
                        .setContentText(getString(R.string.jobOfferNew))
                        .setAutoCancel(true).show((int) System.currentTimeMillis());
            }
        }
    }

    @Override
    protected Fragment onNewFragment(Fragment from, String fragmentTag, Object... args) {
        // Tags are matched case-insensitively; an unknown tag keeps the given fragment. Only the
        // skipped fragment is built without the offer.
        Fragment toFragment = from;
        if (fragmentTag.equalsIgnoreCase(BFJobOfferFragment.FRAGMENT_TAG)) {
            toFragment = BFJobOfferFragment.newInstance(mJob);
        }
        else if (fragmentTag.equalsIgnoreCase(FOSJobOfferSkippedFragment.FRAGMENT_TAG)) {
            toFragment = FOSJobOfferSkippedFragment.newInstance();
        }
        else if (fragmentTag.equalsIgnoreCase(BFJobOfferTakenFragment.FRAGMENT_TAG)) {
            toFragment = BFJobOfferTakenFragment.NewInstance(mJob);
        }
        else if (fragmentTag.equalsIgnoreCase(BFJobOfferSuccessFragment.FRAGMENT_TAG)) {
            toFragment = BFJobOfferSuccessFragment.NewInstance(mJob);
        }

        setCurrentFragment(toFragment);
        return mCurrentFragment;
    }

    /**
     * Starts the looping ring tone and/or vibration, depending on the ringer mode.
     */
    private void startRinging() {
        // Silent mode, and any other ringer mode, starts nothing.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                Log.i("MyApp", "Normal mode");
                mPlayer.start();
                startVibrating();
                break;
            case AudioManager.RINGER_MODE_SILENT:
                Log.i("MyApp", "Silent mode");
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                Log.i("MyApp", "Vibrate mode");
                startVibrating();
                break;
        }
    }

    private void startVibrating() {
        // While isLocked, the pattern repeats from index 0 until cancel(). Otherwise it plays
        // up to three single runs on a background thread, each 0 + 500 + 1000 = 1500 ms, matching
        // the sleep, so about 4.5 s in all unless stopRinging ends it sooner.
        if (isLocked) {
            vibrator.vibrate(pattern, 0);
        }
        else {
            isVibrating = true;
            new Thread() {
                @Override
                public void run() {
                    for (int x = 0; x < 3 && isVibrating; x++) {
                        vibrator.vibrate(pattern, -1);
                        try {
                            // Sleeping for the pattern's full length keeps single runs from
                            // overlapping.
                            Thread.sleep(1500);
                        }
                        catch (InterruptedException e) {
                            // An interrupt is only logged, and the loop carries on.
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Stops the ring tone and vibration, releasing the player when requested.
     */
    private void stopRinging() {
        // Cleared first so the vibration thread does no more runs.
        isVibrating = false;
        if (audioManager != null) {
            // Acts on the ringer mode current at this call; in silent mode neither the vibrator
            // nor the player is touched.
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    vibrator.cancel();
                    if (mPlayer.isPlaying()) {
                        if (isSetPauseRinging) {
                            mPlayer.pause();
                            isSetPauseRinging = false;
                        }
                        else {
                            mPlayer.stop();
                        }
                    }
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    vibrator.cancel();
                    break;
            }
        }
        // The release happens after any pause or stop above and only when onDestroy asked for it.
        if (mPlayer != null && isSetReleaseRinging) {
            mPlayer.release();
            isSetReleaseRinging = false;
        }
    }

    @Override protected String getTag() {
        return OnDemandActivity.class.getSimpleName();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The first focus after a locked start clears isLocked, so later resumes may ring again.
        if (hasFocus && isLocked) {
            isLocked = false;
        }
        if (!hasFocus) {
            putActivityInBackground = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Does not stop ringing itself; it only makes the next stopRinging pause rather than stop.
        isSetPauseRinging = true;
        // Overwrites any earlier true value with the current background check from PhoneUtils.
        putActivityInBackground = PhoneUtils.isApplicationSentToBackground(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: an offer with status 10, unlocked, and resumed without having been backgrounded
        // rings again; a status of 11 stays silent.
        if (mJob != null && !isLocked && !putActivityInBackground) {
            if (mJob.getOfferStatus() == 10) {
                startRinging();
            }
        }
    }

    @Override protected void onDestroy() {
        // Set before stopRinging so the player is released as well as stopped.
        isSetReleaseRinging = true;
        stopRinging();
        super.onDestroy();
    }

    @Override public void onBackPressed() {
        // Back does not finish the activity; it sends the whole task to the background and marks
        // that state for onResume.
        putActivityInBackground = true;
        moveTaskToBack(true);
    }

    @Override protected OnFragmentAction onFragmentAction() {
        return mOnFragmentAction;
    }

    @Override protected Handler getServiceCallbackHandler() {
        // No handler is given for service callbacks.
        return null;
    }
}
