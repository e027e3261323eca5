/*
 * Row holder that turns one FOSWorkTime into a title and subtitle on a disclosure view and passes
 * taps back to the activity through the adapter's item click listener. The title is the weekday
 * name. The subtitle lists each interval as "from - to" on its own line, or shows a day off label
 * in a lighter color when the day has no intervals.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.shift.worktime;

import android.text.TextUtils;
import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequestInterval;
import com.daltavia.bfantastic.app.application.models.availability.FOSDayOfWeek;
import com.daltavia.bfantastic.app.application.models.availability.FOSWorkTime;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.FOSDisclosureDetailsView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class FOSPreviewWorkTimeViewHolder extends FOSBaseRecyclerViewHolder<FOSPreviewWorkTimeAdapter> implements View.OnClickListener {

    private FOSDisclosureDetailsView mDisclosureDetailsView;

    public FOSPreviewWorkTimeViewHolder(FOSPreviewWorkTimeAdapter adapter, View itemView) {
        super(adapter, itemView);

        // update views
        mDisclosureDetailsView = (FOSDisclosureDetailsView) itemView;
        // Only the row view itself is listened to, and onClick checks for that same view before
        // acting.
        mDisclosureDetailsView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A missing adapter or listener ends the click quietly instead of failing.
        if (view == mDisclosureDetailsView) {
            // get adapter
            FOSPreviewWorkTimeAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }

            // get on recycler item click listener
            FOSBaseRecyclerAdapter.OnRecyclerItemClickListener onItemClickListener = adapter.getOnRecyclerItemClickListener();
            if (onItemClickListener == null) {
                return;
            }

            // on recycler item click
            onItemClickListener.onRecyclerItemClick(itemView, getAdapterPosition());
        }
    }

    public void setData(FOSWorkTime workTime) {
        // update title
        String title = null;
        FOSDayOfWeek dayOfWeek = workTime.getDayOfWeek();
        // A null day leaves the title null instead of failing.
        if (dayOfWeek != null) {
            title = getContext().getString(dayOfWeek.getDayResId());
        }

        // get all intervals
        List<FOSAvailabilityRequestInterval> intervals = workTime.getIntervals();

        // update subtitle
        String subtitle;
        int subtitleColor;
        // A null list and an empty list are both shown as a day off.
        if ((intervals == null) || intervals.isEmpty()) {
            subtitle = getContext().getString(R.string.activity_preview_work_time_day_off);
            subtitleColor = FOSColorUtils.getColor(R.color.colorSecondaryLight);
        } else {
            // update subtitle
            List<String> times = new ArrayList<>();
            for (FOSAvailabilityRequestInterval interval : intervals) {
                // Locale.US keeps the format fixed whatever the device locale is; the times are
                // printed as the interval returns them, so from 09:00 and to 17:00 give "09:00 -
                // 17:00".
                times.add(String.format(Locale.US, "%s - %s", interval.getFromTime(), interval.getToTime()));
            }

            // update subtitle
            subtitle = TextUtils.join("\n", times);
            subtitleColor = FOSColorUtils.getColor(R.color.colorSecondary);
        }

        // update disclosure details view
        mDisclosureDetailsView.setData(title, subtitle, true);
        // The color is set on every bind, so a recycled row never keeps the previous day's working
        // or day off color.
        mDisclosureDetailsView.setTextColor(subtitleColor);
    }
}
