/*
 * Dashboard screen that shows today's date, a jobs button, and widgets for an emergency line,
 * unread notifications and useful apps. onCreateView wires the click listeners and sets each
 * widget's visibility from configuration or cached data. The notifications counter is redrawn in
 * onResume, in runOnUiThread and when the inbox badge broadcast arrives. The jobs button and the
 * notifications widget ask the host to display another fragment by its tag, while the useful-apps
 * widget starts a separate activity. Choosing an emergency reason opens the phone dialer and logs
 * an analytics event with the reason and, when known, the user.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.template.widget.FOSWidgetView;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.inbox.BFInboxDataFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.usefullapps.UsefulAppsActivity;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.reportlist.BFDailyReportFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Pair;

public class FOSDashboardFragment extends BFBaseFragment {

    public static final String FRAGMENT_TAG = "FOSDashboardFragment";

    @BindView(R.id.date)
    public TextView dateTextView;
    @BindView(R.id.btnJob)
    public Button btnJob;
    @BindView(R.id.emergencyWidgetView)
    public FOSWidgetView emergencyWidgetView;
    @BindView(R.id.emergencyWidgetDividerView)
    public View emergencyWidgetDividerView;
    @BindView(R.id.notificationsWidgetView)
    public FOSWidgetView notificationsWidgetView;
    @BindView(R.id.usefulAppsWidgetView)
    public FOSWidgetView usefulAppsWidgetView;
    @BindView(R.id.usefulAppsWidgetDividerView)
    public View usefulAppsWidgetDividerView;

    /**
     * Takes no arguments, because the screen reads everything it shows from caches and
     * configuration when its view is built.
     */
    public static BFBaseFragment NewInstance() {
        return new FOSDashboardFragment();
    }

    @Override
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void onCreateView() {
        startLoadingData();
        btnJob.setOnClickListener(new JobBtnOnClickListener());
        configWidgets();
    }

    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);
        String title = getString(R.string.side_menu_item_dashboard);
        toolbar.setTextViewTitleInNav(title);
    }

    @Override
    public void runOnUiThread() {
        updateWidgets();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void refreshViewOnReceiveFromService() {
        super.refreshViewOnReceiveFromService();
    }

    private void updateWidgets() {
        updateNotificationsWidget();
    }

    private void configWidgets() {
        Date date = new Date();
        // The weekday is wrapped in bold tags and followed by a comma and the month-and-day text,
        // and FOSUtils.getHtml turns this markup into styled text.
        String dateStr = String.format("<b>%s</b>, %s",
                FOSDateTimeUtils.getStringEEEE(date),
                FOSDateTimeUtils.getStringMMMMdd(date));
        dateTextView.setText(FOSUtils.getHtml(dateStr));

        configEmergencyWidget();
        configNotificationsWidget();
        configUsefulAppsWidget();
    }

    private void configEmergencyWidget() {
        boolean show = FOSCacheManager.getInstance().getDataManager().shouldShowEmergencyCallButton();
        // The divider follows the widget's visibility so no stray separator is left when the
        // widget is hidden.
        emergencyWidgetView.setVisibility(show ? View.VISIBLE : View.GONE);
        emergencyWidgetDividerView.setVisibility(show ? View.VISIBLE : View.GONE);
        emergencyWidgetView.setOnClickListener(new OnEmergencyWidgetClickListener());
    }

    private void configNotificationsWidget() {
        notificationsWidgetView.setOnClickListener(new OnNotificationsWidgetClickListener());
    }

    private void configUsefulAppsWidget() {
        boolean show = FOSAppConfiguration.isUsefulAppsWidgetEnabled();
        usefulAppsWidgetView.setVisibility(show ? View.VISIBLE : View.GONE);
        usefulAppsWidgetDividerView.setVisibility(show ? View.VISIBLE : View.GONE);
        usefulAppsWidgetView.setOnClickListener(new OnUsefulWidgetClickListener());
    }

    /**
     * Unlike the other widgets, this one re-checks its enabled flag on every update, so a changed
     * setting takes effect on the next resume or broadcast.
     */
    private void updateNotificationsWidget() {
        boolean enabled = FOSAppConfiguration.isNotificationsWidgetEnabled();
        if (!enabled) {
            notificationsWidgetView.setVisibility(View.GONE);
            return;
        }
        int counter = FOSCacheManager.getInstance().getSharedPrefsManager().getUnreadInboxMessagesCounter();
        // The count is shown in bold in the widget accent colour, followed by the quantity string
        // chosen for that count, so a count of 1 and a count of 3 can get different wording.
        String format = String.format(Locale.US, "<b><font color='%d'> %d </font></b> %s",
                FOSColorUtils.getColor(R.color.colorWidgetAccent),
                counter,
                FOSStringUtils.getQuantityString(
                        R.plurals.fragment_dashboard_new_notifications,
                        counter));
        notificationsWidgetView.setText(format);
        notificationsWidgetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the counter each time the screen resumes, so a count that changed while the
        // screen was in the background is current on return.
        updateWidgets();
    }

    @Override
    public void onBroadcastReceived(String receivedAction) {
        super.onBroadcastReceived(receivedAction);
        // Only the inbox badge action is handled here; other actions do nothing beyond the base
        // class handling.
        switch (receivedAction) {
            case "UPDATE_INBOX_BADGE_COUNTER":
                updateNotificationsWidget();
                break;
        }
    }

    private class JobBtnOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // When a report is still owed, the user sees a message and, after confirming it, is
            // taken to the daily report screen instead of the jobs list.
            boolean hasToSendReport = FOSCacheManager.getInstance().getDataManager().hasToSendReport();
            if (hasToSendReport) {

                DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        notifyDisplayFragment(BFDailyReportFragment.FRAGMENT_TAG, true);
                    }
                };

                BFBaseDialog.showError(requireContext(), R.string.textReceiveNewJob, positiveListener);
            } else {
                notifyDisplayFragment(BFJobsListFragment.FRAGMENT_TAG, false);
            }
        }
    }

    private class OnEmergencyWidgetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    // A neutral press returns early; any other value of which is used below as an
                    // index into the emergency options array, so it must be a list position.
                    if (which == DialogInterface.BUTTON_NEUTRAL) return;
                    String emergencyLinePhone = FOSCacheManager.getInstance().getDataManager().getEmergencyLinePhone();
                    // The dialer opens with the single cached emergency number, whichever reason
                    // was picked.
                    FOSUtils.showPhoneDialer(requireContext(), emergencyLinePhone);

                    String option = requireContext().getResources().getStringArray(R.array.fragment_dashboard_widget_emergency_options)[which];
                    FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();
                    // Double-brace initialisation builds an anonymous ArrayList subclass that
                    // captures option and user. The unit id and name are added only when a user is
                    // cached, so the event always carries at least the reason.
                    ArrayList<Pair<String, Object>> parameters = new ArrayList<Pair<String, Object>>() {{
                        add(new Pair<String, Object>("reason", option));
                        if (user != null) {
                            add(new Pair<String, Object>("unitId", user.getId()));
                            add(new Pair<String, Object>("unitName", user.getName()));
                        }
                    }};
                    FOSCacheManager.getInstance().getGoogleTagManager().logEvent("emergencyLineRequested", parameters);
                }
            };

            BFBaseDialog.showList(requireContext(),
                    R.string.fragment_dashboard_widget_emergency_line,
                    R.array.fragment_dashboard_widget_emergency_options,
                    R.string.btn_cancel,
                    listener);
        }
    }

    private class OnNotificationsWidgetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            notifyDisplayFragment(BFInboxDataFragment.FRAGMENT_TAG, false);
        }
    }

    private class OnUsefulWidgetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Starts the activity with an upward slide; overridePendingTransition is called right
            // after startActivity so that it applies to this transition.
            Intent intent = new Intent(getContext(), UsefulAppsActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_slide_in_up, R.anim.anim_slide_out_up);
        }
    }
}
