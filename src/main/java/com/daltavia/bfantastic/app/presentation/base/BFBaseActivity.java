/*
 * Hides the soft keyboard, applies the locale and the status-bar color when created, and swaps
 * fragments into R.id.fragment_content by tag through displayFragment, which relies on subclasses
 * to supply the fragment through onNewFragment and its delegate through onFragmentAction. Activity
 * results and permission results are forwarded to every non-null fragment the FragmentManager
 * holds, and a loadingJobsStop broadcast refreshes the current fragment when it is a jobs list.
 * For the download service, onStart creates a DownloadServiceConnection only when a subclass
 * returns a callback Handler. The connection's callbacks set mMessenger and mBounded, and onStop
 * clears both after unbinding.
 */
package com.daltavia.bfantastic.app.presentation.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.FOSApplication;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.listener.OnFragmentAction;
import com.daltavia.bfantastic.app.application.utils.listener.OnSendMsgRequestListener;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment;

import java.util.List;

/**
 * The type Base activity.
 */
public abstract class BFBaseActivity
        extends FOSBaseActivity {

    /**
     * The M connection.
     */
    protected DownloadServiceConnection mConnection;
    /**
     * The M messenger.
     */
    protected Messenger mMessenger;
    /**
     * The M bounded.
     */
    private boolean mBounded = false;

    /**
     * Set in onCreate by casting getApplicationContext; the cast throws ClassCastException if the
     * application object is not a FOSApplication.
     */
    protected FOSApplication mMyApp;
    /**
     * The M current fragment.
     */
    protected Fragment mCurrentFragment;

    /**
     * Handler that receives replies from the service; fetched in onStart, cleared in onPause and
     * onStop, and fetched again in onServiceConnected if it is still null.
     */
    private Handler serviceCallbackHandler;


    @Override
    protected void onCreate(Bundle icicle) {

        keyboardHide();
        super.onCreate(icicle);
        mMyApp = (FOSApplication) getApplicationContext();

        updateLocale();

        // setStatusBarColor needs API 21, and it only takes effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
        if (Build.VERSION.SDK_INT >= 21) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBar));
        }
    }

    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        super.onBroadcastReceived(action, intent);

        // The superclass sees the broadcast first; a null action makes this String switch throw
        // NullPointerException.
        switch (action) {
            case "loadingJobsStop":
                // Checks the fragment recorded through setCurrentFragment; displayFragment does
                // not update mCurrentFragment, so a subclass must call setCurrentFragment for this
                // refresh to reach the jobs list.
                if (mCurrentFragment instanceof BFJobsListFragment) {
                    ((BFJobsListFragment) mCurrentFragment).refreshViewOnReceiveFromService();
                }
                break;
        }
    }

    /**
     * The same mode is reapplied in onCreate, onStop and onDestroy.
     */
    protected void keyboardHide() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Hides the keyboard only if it is attached to the window of this EditText; a flags value of 0
     * adds no extra hide conditions.
     */
    protected void keyboardHideByEditText(EditText editText) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Sets current fragment.
     *
     * @param fragment the fragment
     */
    public void setCurrentFragment(Fragment fragment) {
        mCurrentFragment = fragment;
    }

    /**
     * Get top fragment fragment.
     *
     * @return the fragment
     */
    public Fragment getTopFragment() {
        FragmentManager fragmentManager;
        try {
            // If getSupportFragmentManager throws IllegalStateException, the trace is printed and
            // null is returned.
            fragmentManager = getSupportFragmentManager();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        // The last entry of getFragments counts as the top fragment; for example, with [list,
        // detail] the detail fragment is returned, and an empty list gives null.
        return fragments.size() > 0 ? fragments.get(fragments.size() - 1) : null;
    }

    /**
     * Display fragment.
     *
     * @param tag            the tag
     * @param shouldBackStek the should back stek
     * @param extra          the extra
     */
    public void displayFragment(String tag, boolean shouldBackStek, Object... extra) {
        // An existing fragment with this tag, or null, is passed to onNewFragment, and its result
        // is what gets shown; the base version returns null, so a subclass supplies the fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        fragment = onNewFragment(fragment, tag, extra);

        // The delegate is set before the transaction, so the fragment's onResume can already
        // report visibility through it.
        if (fragment instanceof BFBaseFragment) {
            ((BFBaseFragment) fragment).setOnFragmentActionDelegate(onFragmentAction());
        }

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        // With shouldBackStek the transaction is added to the back stack under the tag; otherwise
        // the whole back stack is popped first, leaving the new fragment as the root, and any
        // exception from that pop is only printed.
        if (shouldBackStek) {
            trans.addToBackStack(tag);
        } else {
            try {
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Nothing is committed while the activity is finishing; commitAllowingStateLoss lets the
        // replace run even after state has been saved, and that change can be lost if the activity
        // is restored.
        if (!isFinishing()) {
            trans.replace(R.id.fragment_content, fragment, tag).commitAllowingStateLoss();
        }
    }

    /**
     * On new fragment fragment.
     *
     * @param fragment the fragment
     * @param tag      the tag
     * @param extra    the extra
     * @return the fragment
     */
    protected Fragment onNewFragment(Fragment fragment, String tag, Object... extra) {

        return null;
    }

    /**
     * On fragment action on fragment action.
     *
     * @return the on fragment action
     */
    protected OnFragmentAction onFragmentAction() {
        // The default of null leaves each displayed fragment without a delegate.
        return null;
    }

    /**
     * On send msg request listener on send msg request listener.
     *
     * @return the on send msg request listener
     */
    protected OnSendMsgRequestListener onSendMsgRequestListener() {

        // Returns null unless a subclass overrides it.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On each resume, the workflow manager is asked to check against server time if it decides
        // that is needed.
        FOSCacheManager.getInstance().getWorkflowManager().validateWithServerTimeIfNeeded();
    }

    @Override
    protected void onPause() {
        // If the service connects while this is null, onServiceConnected fetches the handler
        // again.
        serviceCallbackHandler = null;

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        keyboardHide();

        super.onDestroy();

        // detach the lifecycle observer when the activity is destroyed
        FOSCacheManager.getInstance().getScreenManager().detachLifecycleObserverFromActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Assigns the field, then creates the connection only when a subclass returns a Handler;
        // an existing connection is reused across restarts.
        if ((serviceCallbackHandler = getServiceCallbackHandler()) != null) {
            if (mConnection == null) {
                mConnection = new DownloadServiceConnection();
            }
        }
    }

    @Override
    protected void onStop() {
        serviceCallbackHandler = null;
        // Unbinding runs only while mBounded is true, which onServiceConnected sets; exceptions
        // from unbindService are swallowed, and the bound flag and messenger are cleared either
        // way.
        if (mBounded) {
            Log.i(getTag(), "[" + getTag() + "] Unbound Download Service ");
            if (mConnection != null) {
                try {
                    unbindService(mConnection);
                } catch (Exception ignored) {
                    //ignored
                }
            }
            mBounded = false;
            mMessenger = null;
        }
        keyboardHide();

        super.onStop();
    }

    /**
     * Gets tag.
     *
     * @return the tag
     */
    protected String getTag() {
        // Used as the log tag and the log prefix by onStop and the connection callbacks;
        // subclasses may override it.
        return BFBaseActivity.class.getSimpleName();
    }

    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to every non-null fragment the manager holds, not only the fragment that made
        // the request.
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment == null) {
                    continue;
                }
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * On request permissions result.
     *
     * @param requestCode  the request code
     * @param permissions  the permissions
     * @param grantResults the grant results
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // As with activity results, each non-null fragment receives the permission result.
        if (getSupportFragmentManager().getFragments() != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment == null) {
                    continue;
                }
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Get service callback handler android . os . handler.
     *
     * @return the android . os . handler
     */
    @Nullable
    protected Handler getServiceCallbackHandler() {
        // Returning null means onStart creates no connection and the service is sent no reply
        // messenger.
        return null;
    }

    /**
     * The type Download service connection.
     */
    private class DownloadServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(getTag(), "[" + getTag() + "] Service is disconnected");
            // Clearing the bound flag here means onStop will not try to unbind.
            mMessenger = null;
            mBounded = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(getTag(), "[" + getTag() + "] Service is connected");
            mMessenger = new Messenger(service);
            mBounded = true;
            Message msg = Message.obtain();
            // The message is sent only when a callback Handler exists, and it carries a replyTo
            // Messenger built on that handler; a RemoteException is only printed.
            msg.what = 200;

            if (serviceCallbackHandler == null) {
                serviceCallbackHandler = getServiceCallbackHandler();
            }

            if (serviceCallbackHandler != null) {
                msg.replyTo = new Messenger(serviceCallbackHandler);

                try {
                    mMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // Runs after every connection, whether or not the message was sent; it is empty in
            // this class.
            onServiceConnectedResult();
        }
    }

    /**
     * On service connected result.
     */
    public void onServiceConnectedResult() {
    }
}
