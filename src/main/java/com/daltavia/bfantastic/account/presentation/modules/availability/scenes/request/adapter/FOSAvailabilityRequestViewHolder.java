/*
 * Renders one availability request row: a bold time line, an optional comment, the localized type
 * name and a nested list of intervals. The constructor looks up the views, makes the row clickable
 * and wires up a nested interval adapter whose item clicks come back to this holder. setData
 * builds the time text from the request's type and its formatted from and to values, then hides
 * any text view whose content is empty. A tap on the row and a tap on any interval row both call
 * onRecyclerItemClicked.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.request.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.request.adapter.interval.FOSAvailabilityRequestIntervalAdapter;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequestInterval;
import com.daltavia.bfantastic.app.application.models.availability.FOSDayOfWeek;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FOSAvailabilityRequestViewHolder
        extends FOSBaseRecyclerViewHolder<FOSBaseRecyclerAdapter>
        implements View.OnClickListener, FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {

    private FOSTextView mTimeTextView;
    private FOSTextView mCommentTextView;
    private FOSTextView mTypeTextView;
    private RecyclerView mIntervalsRecyclerView;
    private FOSAvailabilityRequestIntervalAdapter mIntervalsAdapter;

    public FOSAvailabilityRequestViewHolder(FOSBaseRecyclerAdapter adapter, final View view) {
        super(adapter, view);

        initUI();
        // setupIntervalsRecyclerView uses mIntervalsRecyclerView, so initUI must run first.
        setupIntervalsRecyclerView();
    }

    private void initUI() {
        mTimeTextView = (FOSTextView) itemView.findViewById(R.id.tv_time);
        mCommentTextView = (FOSTextView) itemView.findViewById(R.id.tv_comment);
        mTypeTextView = (FOSTextView) itemView.findViewById(R.id.tv_type);
        mIntervalsRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_intervals);

        itemView.setOnClickListener(this);
    }

    private void setupIntervalsRecyclerView() {
        mIntervalsAdapter = new FOSAvailabilityRequestIntervalAdapter(getContext());
        mIntervalsAdapter.setOnRecyclerItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mIntervalsRecyclerView.setLayoutManager(layoutManager);
        mIntervalsRecyclerView.setAdapter(mIntervalsAdapter);
    }

    public void setData(final FOSAvailabilityRequest availabilityRequest) {
        // Intervals stay empty for TimeOff, DaysOff and a null type, which also clears the nested
        // list when a row is rebound.
        List<FOSAvailabilityRequestInterval> intervals = new ArrayList<>();
        String time = null;
        String typeName = null;

        FOSAvailabilityRequest.Type type = availabilityRequest.getType();
        // With a null type, time and typeName stay null, so the time line is hidden and the type
        // text is cleared.
        if (type != null) {
            final String from = availabilityRequest.getFromFormatted();
            final String to = availabilityRequest.getToFormatted();
            // Both strings are parsed for every type, although the WorkTime branch never uses the
            // dates.
            final Date fromDate = FOSDateTimeUtils.getDateFromYYYYMMDD_HHmm(from);
            final Date toDate = FOSDateTimeUtils.getDateFromYYYYMMDD_HHmm(to);

            switch (type) {
                case WorkTime:
                    List<FOSAvailabilityRequestInterval> sourceIntervals = availabilityRequest.getIntervals();
                    // A WorkTime request with no intervals still gets one default interval, so the
                    // nested list shows a single row.
                    if (sourceIntervals == null || sourceIntervals.isEmpty()) {
                        sourceIntervals = new ArrayList<>();
                        sourceIntervals.add(new FOSAvailabilityRequestInterval());
                    }
                    intervals.addAll(sourceIntervals);

                    FOSDayOfWeek dayOfWeek = availabilityRequest.getDayOfWeek();
                    if (dayOfWeek != null) {
                        time = String.format(Locale.US, "<b>%s</b>", getContext().getString(dayOfWeek.getDayResId()));
                    }
                    break;

                case TimeOff:
                    // One bold date followed by the start and end times, both taken from the
                    // parsed from and to dates.
                    time = String.format(Locale.US, "<b>%s</b>, %s - %s",
                            FOSDateTimeUtils.getStringMMMdd(fromDate),
                            FOSDateTimeUtils.getStringHHmm(fromDate),
                            FOSDateTimeUtils.getStringHHmm(toDate));
                    break;

                case DaysOff:
                    final String fromDayOff = FOSDateTimeUtils.getStringMMMdd(fromDate);
                    final String toDayOff = FOSDateTimeUtils.getStringMMMdd(toDate);

                    // When both dates render to the same day string, the day is shown once;
                    // otherwise a bold range is shown.
                    if (fromDayOff.equals(toDayOff)) {
                        time = String.format(Locale.US, "<b>%s</b>", fromDayOff);
                    } else {
                        time = String.format(Locale.US, "<b>%s - %s</b>", fromDayOff, toDayOff);
                    }
                    break;
            }

            typeName = getContext().getString(type.getValueResId());
        }

        // time contains b tags, so it goes through FOSUtils.getHtml, while visibility is decided
        // from the raw string.
        mTimeTextView.setText(FOSUtils.getHtml(time));
        mTimeTextView.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);

        final String comment = availabilityRequest.getComment();
        mCommentTextView.setText(FOSUtils.getHtml(comment));
        mCommentTextView.setVisibility(TextUtils.isEmpty(comment) ? View.GONE : View.VISIBLE);

        // Set even when null, so a rebound row never keeps the previous request's type text.
        mTypeTextView.setText(typeName);

        mIntervalsAdapter.clearAndAddAll(intervals);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the row view itself are forwarded.
        if (v == itemView) {
            onRecyclerItemClicked();
        }
    }

    @Override
    public void onRecyclerItemClick(View v, int position) {
        onRecyclerItemClicked();
    }
}
