/*
 * Connects the daily report fragment's fields to the views in its layout and routes send-button
 * clicks to onSendButtonClick. The button view is also kept, so that unbind can detach its
 * listener and null every bound field.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.reportlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.customui.LongActionButton;
import com.daltavia.bfantastic.app.presentation.views.customui.ReportsLinearLayout;

public class BFDailyReportFragment_ViewBinding implements Unbinder {
    private BFDailyReportFragment target;

    /**
     * Holds the send button so unbind can clear its click listener.
     */
    private View view2131296445;

    public BFDailyReportFragment_ViewBinding(final BFDailyReportFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the view is absent or has the wrong type.
        target.emptyLabel = Utils.findRequiredViewAsType(source, R.id.dialyReportEmptyLabel, "field 'emptyLabel'", TextView.class);
        target.layoutReports = Utils.findRequiredViewAsType(source, R.id.layout_reports, "field 'layoutReports'", ReportsLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_send_reports, "field 'btnSendReport' and method 'onSendButtonClick'");
        target.btnSendReport = Utils.castView(view, R.id.btn_send_reports, "field 'btnSendReport'", LongActionButton.class);
        view2131296445 = view;
        // A debouncing listener drops rapid repeat clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        BFDailyReportFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyLabel = null;
        target.layoutReports = null;
        target.btnSendReport = null;

        // Clears the listener so the view stops holding a reference to the fragment.
        view2131296445.setOnClickListener(null);
        view2131296445 = null;
    }
}
