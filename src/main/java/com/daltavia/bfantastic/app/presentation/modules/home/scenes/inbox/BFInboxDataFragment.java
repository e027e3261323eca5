/*
 * Shows the user's inbox notifications in a list with pull-to-refresh. onCreateView builds the
 * adapter, starts loading and registers the refresh listener. getNotifications asks the service
 * for the inbox and shows a loading indicator while it waits. On success it displays the server
 * list; on error it displays the locally stored notifications instead. Both paths go through
 * displayNotifications, which switches between the list and the empty text, replaces the adapter
 * contents, zeroes the unread counter and refreshes the toolbar badge. A swipe, or a
 * "NOTIFICATION_RECEIVED" broadcast, repeats the whole load.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.inbox;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotification;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.app.application.utils.TranslateUtils;
import com.daltavia.bfantastic.app.application.utils.enums.ContactSlot;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.FOSCommentsAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnMessageActionListener;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnTranslateButtonClickListener;

import java.util.List;

public class BFInboxDataFragment extends BFBaseFragment 
        implements FOSOnMessageActionListener, SwipeRefreshLayout.OnRefreshListener, FOSOnTranslateButtonClickListener {

    /**
     * Serves both as the fragment tag and as the analytics view name.
     */
    public final static String FRAGMENT_TAG = "BFInboxDataFragment";

    /**
     * These views are assigned by BFInboxDataFragment_ViewBinding and set back to null on unbind,
     * so they must not be touched after that.
     */
    @BindView(R.id.srl_notifications)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view_inbox)
    public RecyclerView mRecyclerView;
    @BindView(R.id.text_empty_inbox)
    public TextView mEmptyTextView;

    /**
     * Created in setAdapter; displayNotifications and both click callbacks dereference it, so it
     * must exist before any load finishes.
     */
    private FOSCommentsAdapter mAdapter;

    public static BFBaseFragment NewInstance() {
        return new BFInboxDataFragment();
    }

    @Override
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onCreateView() {

        // setAdapter runs first so that mAdapter already exists when loading starts or a refresh
        // fires.
        setAdapter();
        startLoadingData();
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);

        setPhoneButtonInToolbar(ContactSlot.PLACE_NAV_RIGHT_BTN_INBOX_VIEW);

        toolbar.setTextViewTitleInNav(getString(R.string.side_menu_item_notifications));
    }

    @Override
    public void runOnUiThread() {
        getNotifications();
    }

    private void getNotifications() {

        // The same "sound_notifications" key is passed to hideLoading in both callbacks; if either
        // key differed, the indicator would stay on screen.
        FOSCacheManager.getInstance().getScreenManager().showLoading("sound_notifications", "Loading notifications...");
        // The arguments 0 and 100 are fixed, so every load, including a refresh or a broadcast
        // reload, asks for the same range.
        FOSCacheManager.getInstance().getServiceManager().getUserInbox(0, 100, new FOSServiceManager.OnDataReceivedListener<List<FOSNotification>>() {
            @Override
            public void onSuccess(List<FOSNotification> data) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("sound_notifications");
                displayNotifications(data);
            }

            @Override
            public void onError(int result, String message) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("sound_notifications");

                // Any error falls back to the stored notifications. These may be older than the
                // server's, and if none are stored the empty text is shown.
                List<FOSNotification> cachedNotifications = FOSCacheManager.getInstance().getDataManager().getNotifications();
                displayNotifications(cachedNotifications);
            }
        });
    }

    private void displayNotifications(List<FOSNotification> notifications) {

        // Exactly one of the list and the empty-state text is visible after these two lines.
        boolean isEmpty = ListUtils.isEmpty(notifications);

        mRecyclerView.setVisibility(isEmpty ? View.GONE: View.VISIBLE);
        mEmptyTextView.setVisibility(isEmpty ? View.VISIBLE: View.GONE);

        // The contents are replaced rather than appended, so reloading never duplicates rows.
        mAdapter.clearAndAddAll(notifications);

        // reset the counter
        FOSCacheManager.getInstance().getSharedPrefsManager().setUnreadInboxMessagesCounter(0);

        // update toolbar badge indicator
        mCustomToolbar.updateBadgeIndicator();
    }

    /**
     * No background work; all loading starts from the UI-thread path.
     */
    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_inbox_data;
    }

    //////////////
    //
    //  Adapter
    //
    //////////////

    private void setAdapter() {

        // The translation flag is read only when the adapter is built, so a later change applies
        // only after the view is created again.
        boolean showTranslate = FOSCacheManager.getInstance().getDataManager().shouldShowCommentTranslation();

        mAdapter = new FOSCommentsAdapter(getContext(), showTranslate);
        mAdapter.setOnMessageActionListener(this);
        mAdapter.setOnTranslateButtonClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSenderClickListener(int position) {

        // The adapter only ever receives FOSNotification lists from displayNotifications, which is
        // why this cast matches.
        FOSNotification notification = (FOSNotification) mAdapter.getItem(position);
        FOSCacheManager.getInstance().getScreenManager().showJobActivity(notification.getJobId());
    }

    @Override
    public void onBroadcastReceived(String action) {
        super.onBroadcastReceived(action);

        // Only this action reloads the inbox; every other action is left to the superclass.
        switch (action) {
            case "NOTIFICATION_RECEIVED":
                getNotifications();
                break;
        }
    }

    @Override
    public void onTranslateButtonClicked(int position) {
        FOSNotification notification = (FOSNotification) mAdapter.getItem(position);
        // The position and the adapter are handed over so that the translated text can be written
        // back into that row.
        TranslateUtils.translateComment(requireContext(), notification, position, mAdapter);
    }

    @Override
    public void onRefresh() {
        // workaround: we do not want to show the refresh here, but the getNotifications() will take over with the loading dialog
        mSwipeRefreshLayout.setRefreshing(false);
        // The loading indicator from getNotifications replaces the swipe spinner that was just
        // cleared.
        getNotifications();

    }
}
