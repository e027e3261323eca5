package com.daltavia.bfantastic.app.presentation.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.enums.ContactSlot;
import com.daltavia.bfantastic.app.application.utils.listener.OnFragmentAction;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;

/**
 * The type Base fragment.
 */
public abstract class BFBaseFragment
        extends Fragment {

    protected ViewGroup container;

    private boolean isAttached;

    private Context mContext;

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public Object getViewTag() {
        return viewTag;
    }

    public void setViewTagFromPagerContainer() {
        if (container != null) {
            viewTag = container.getTag();
        }
    }

    /**
     * The type Fos on back button click listener.
     */
    public interface FOSOnBackButtonClickListener {
        /**
         * On back button clicked.
         */
        void onBackButtonClicked();
    }

    /**
     * The M custom toolbar.
     */
    protected BFToolbar mCustomToolbar;


    private boolean fragmentResume = false;
    /**
     * Set to true if fragment has been visible to the user but not currently in resume
     * state. False in all other cases.
     */
    private boolean fragmentVisible = false;
    /**
     * Set to true if the fragment has been shown to the user at any time, false otherwise.
     */
    private boolean fragmentOnCreated = false;

    /**
     * The Load data.
     */
    public BFBaseLoadData loadData;
    /**
     * The View.
     */
    View view;

    /**
     * The View tag.
     */
    // tag taken from the pager container
    protected Object viewTag = null;
    /**
     * The M broadcast receiver.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        // Called when the BroadcastReceiver gets an Intent it's registered to receive
        public void onReceive(Context context, Intent intent) {

            // The action comes from the "action" extra. A missing extra gives null, which the
            // String switch in onBroadcastReceived cannot take.
            final String action = intent.getStringExtra("action");

            onBroadcastReceived(action);
        }
    };

    /**
     * On broadcast received.
     *
     * @param action the action
     */
    public void onBroadcastReceived(final String action) {
        // Any of these badge actions refreshes the toolbar, if one has been set.
        switch (action) {
            case "UPDATE_BONUSES_BADGE_COUNTER":
            case "UPDATE_RATING_BADGE_COUNTER":
            case "UPDATE_UNREAD_TASKS_COUNTER":
            case "UPDATE_INBOX_BADGE_COUNTER":
                if (mCustomToolbar != null) {
                    mCustomToolbar.updateBadgeIndicator();
                }
                break;
        }
    }

    /**
     * Gets fragment tag.
     *
     * @return the fragment tag
     */
    public abstract String getFragmentTag();

    /**
     * Layout id int.
     *
     * @return the int
     */
    public abstract int layoutId();

    /**
     * On create view.
     */
    public abstract void onCreateView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per fragment instance. Later calls, such as after a back-stack
        // pop, return the cached view.
        if (view == null) {
            view = onCreateViewTmp(inflater, container, savedInstanceState);
        }
        return view;
    }

    private View onCreateViewTmp(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is customized and analytics sent before inflation. Because of the cache,
        // both happen once per instance.
        super.onCreateView(inflater, container, savedInstanceState);
        setContainer(container);


        if (mCustomToolbar != null) {
            customizeToolbar(mCustomToolbar);
        }

        FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendToAnalytics(viewNameForAnalytics());

        view = inflater.inflate(layoutId(), container, false);
        // Binding happens before the subclass onCreateView(), so bound fields are ready there.
        ButterKnife.bind(this, view);

        onCreateView();

        // If the pager marked this fragment visible before it resumed, the pager tag is taken now
        // that the container is known.
        if (!fragmentResume && fragmentVisible) {
            setViewTagFromPagerContainer();
        }
        return view;
    }

    /**
     * Run on ui thread.
     */
    public abstract void runOnUiThread();

    public boolean isAttached() {
        return isAttached;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        isAttached = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        isAttached = false;
    }

    /**
     * Set new value
     *
     * @param isVisibleToUser true if fragment is visible to user
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible and resumed: take the pager tag now. Visible before resume: set fragmentVisible
        // so view creation takes it later. Hidden after being shown: clear both flags.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            setViewTagFromPagerContainer();
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * Get root view view.
     *
     * @return the view
     */
    protected View getRootView() {
        return view;
    }

    public void refreshViewOnReceiveFromService() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshSlidingMenu();
        }
    }

    /**
     * Customize toolbar.
     *
     * @param toolbar the toolbar
     */
    protected void customizeToolbar(BFToolbar toolbar) {
        toolbar.setDefaultSettings();
    }

    /**
     * Set custom toolbar.
     *
     * @param toolbar the toolbar
     */
    public void setCustomToolbar(BFToolbar toolbar) {
        // toolbar must be non-null, since it is dereferenced at once.
        mCustomToolbar = toolbar;
        mCustomToolbar.setDefaultSettings();
    }

    /**
     * slot and job are ignored here. A toolbar must already be set.
     */
    protected void setPhoneButtonInToolbar(ContactSlot slot, FOSJob job) {
        mCustomToolbar.setDefaultPhoneButton();
    }

    protected void setPhoneButtonInToolbar(ContactSlot slot) {
        mCustomToolbar.setDefaultPhoneButton();
    }

    /**
     * The type BF base load data.
     */
    public class BFBaseLoadData
            extends BFBaseLoadDataInBackground {

        /**
         * Instantiates a new Base load data.
         *
         * @param activity the activity
         */
        public BFBaseLoadData(Activity activity) {
            super(activity);
        }

        @Override
        public void onBackgroundLoading() {
            // The UI half is posted from the background thread, so it may run before
            // onPostExecute. runOnUiThread() here is this fragment's abstract method, not the
            // Activity's.
            runOnBackgroundThread();
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread();
                    }
                });
            }
        }
    }

    /**
     * Run on background thread.
     */
    public abstract void runOnBackgroundThread();

    /**
     * On view name for analytics.
     */
    public abstract String viewNameForAnalytics();

    /**
     * Start loading data.
     */
    public void startLoadingData() {
        // Each call starts a new task and replaces the reference without cancelling the previous
        // one. With no activity, no loading overlay is shown.
        loadData = new BFBaseLoadData(getActivity());
        loadData.execute();
        Log.d("BaseFragment", getFragmentTag() + "startLoadingData");

    }

    /**
     * Stop loading data.
     */
    public void stopLoadingData() {
        // Only a running task that is not cancelled is stopped. determineLoading removes its
        // overlay and cancels it.
        if (loadData != null && !loadData.isCancelled() && loadData.getStatus() == AsyncTask.Status.RUNNING) {
            loadData.determineLoading();
            loadData.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and unregistered in onPause, so broadcasts arrive only while resumed.
        FOSBroadcastManager.getInstance().registerReceiver(mBroadcastReceiver);
        if (mOnFragmentActionDelegate != null) {
            mOnFragmentActionDelegate.onFragmentVisibilityChange(this, true);
        }
    }

    /**
     * Hide key board by edit text.
     *
     * @param editText the edit text
     */
    public void hideKeyBoardByEditText(EditText editText) {
        // The fragment must be attached; getActivity() is dereferenced.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * hides keyboard from fragment
     */
    public void hideKeyboard() {
        getActivityFromBase().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void notifyDisplayFragment(String tag, boolean shouldBackStek, Object... extra) {
        /* avoid a crash when attempting to
         * work with listener that was never initiated
         */
        if (mOnFragmentActionDelegate != null) {
            mOnFragmentActionDelegate.onDisplayFragment(tag, shouldBackStek, extra);
        }
    }

    @Override
    public void onPause() {

        // Pausing unregisters the receiver, reports the fragment hidden, and tears down any
        // loading overlay and task.
        FOSBroadcastManager.getInstance().unregisterReceiver(mBroadcastReceiver);

        if (mOnFragmentActionDelegate != null) {
            mOnFragmentActionDelegate.onFragmentVisibilityChange(this, false);
        }

        if (loadData != null) {
            loadData.determineLoading();
        }


        super.onPause();
    }

    protected OnFragmentAction mOnFragmentActionDelegate;

    /**
     * Gets on fragment action delegate.
     *
     * @return the on fragment action delegate
     */
    protected OnFragmentAction getOnFragmentActionDelegate() {
        return mOnFragmentActionDelegate;
    }

    /**
     * Sets on fragment action delegate.
     *
     * @param onFragmentActionDelegate the on fragment action delegate
     */
    public void setOnFragmentActionDelegate(OnFragmentAction onFragmentActionDelegate) {
        mOnFragmentActionDelegate = onFragmentActionDelegate;
    }

    public Context getContextFromBase() {
        // The first non-null activity is cached and kept after detach. Later calls return it even
        // when getActivity() would return null.
        if (mContext == null) {
            mContext = getActivity();
        }

        return mContext;
    }

    public Activity getActivityFromBase() {
        if (mContext == null) {
            mContext = getActivity();
        }

        // The cast holds because mContext is only ever set from getActivity().
        return (Activity) mContext;
    }

    @Override
    public android.content.Context getContext() {
        // Fallback order: the host context, then the activity while attached, then the screen
        // manager's current activity, then the cache manager's context.
        Context context = super.getContext();

        if (context != null) {
            return context;
        }

        if (isAttached()) {
            return getActivity();
        }

        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();

        if (activity != null) {
            return activity;
        }

        return FOSCacheManager.getInstance().getContext();
    }
}
