/*
 * Feeds a RecyclerView a schedule that mixes day header rows and job cards. displayJobs builds a
 * flat Object list. If the jobs cover one local day or none, they are added as given. Otherwise
 * they are sorted and a FOSJobsDateItem is placed before each run of same-day jobs.
 * getItemViewType maps each item's class to an enum ordinal, onCreateViewHolder inflates the
 * layout for that ordinal, and onBindViewHolder casts the item back and fills the holder. Clicks
 * on a job card reach the base adapter's listener with an adapter position that counts header rows
 * too.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.template.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FOSJobsAdapter extends FOSBaseRecyclerAdapter {

    /**
     * Header row item holding an already formatted day string; its class alone decides the header
     * view type.
     */
    public static class FOSJobsDateItem {
        private String mDate;

        public String getDate() {
            return mDate;
        }

        public void setDate(String date) {
            mDate = date;
        }
    }

    /**
     * Ordinals serve as view type ints in both getItemViewType and onCreateViewHolder, so the two
     * stay consistent as long as both keep using ordinal().
     */
    public enum JobsAdapterTypes {
        JobsDate,
        Job
    }

    public FOSJobsAdapter(Context mContext) {
        super(mContext);
    }

    public class FOSJobsDateViewHolder extends FOSBaseRecyclerViewHolder {
        @BindView(R.id.tv_jobs_date) public TextView dateTextView;

        public FOSJobsDateViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
        }
    }

    public class FOSJobViewHolder extends FOSBaseRecyclerViewHolder {
        @BindView(R.id.tv_app_time) public TextView appTimeTextView;
        @BindView(R.id.tv_duration) public TextView durationTextView;
        @BindView(R.id.iv_keys) public ImageView keysImageView;
        @BindView(R.id.iv_important) public ImageView importantImageView;
        @BindView(R.id.tv_service_name) public TextView serviceNameTextView;
        @BindView(R.id.tv_description) public TextView descriptionTextView;
        @BindView(R.id.iv_status) public ImageView statusImageView;

        public FOSJobViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        /**
         * Fills every view of the card from one job; flexible jobs show FOSJobHelper's flexible
         * text in place of the appointment time.
         */
        public void setJob(FOSJob job) {
            appTimeTextView.setText(
                    job.isFlexible()
                            ? FOSJobHelper.getFlefixble(job)
                            : FOSJobHelper.getAppTimeString(job)
            );
            durationTextView.setText(FOSJobHelper.getDuration(job, false));
            keysImageView.setVisibility(FOSJobHelper.hasKeys(job) ? View.VISIBLE : View.GONE);
            importantImageView.setVisibility(FOSJobHelper.hasImportant(job) ? View.VISIBLE : View.GONE);
            serviceNameTextView.setText(job.getServiceNamesAsString());

            // Set job description
            String description = "";

            // The description is built as HTML with lines joined by <br> and rendered through
            // FOSUtils.getHtml; the client line is always first, with an empty name when the job
            // has no client.
            description += String.format(
                    Locale.getDefault(),
                    "%s: %s",
                    getContext().getString(R.string.fragment_job_details_info_client_name),
                    job.hasClient() ? job.getClient().getName() : ""
            );

            // Postcode, station and address note lines are each appended only when the helper
            // reports a value, so a job with none of them shows just the client line.
            if (FOSJobAddressesHelper.hasAllPostcodesAsString(job)) {
                description += String.format(
                        Locale.getDefault(),
                        "<br>%s: %s",
                        getContext().getString(R.string.fragment_job_details_info_client_address),
                        FOSJobAddressesHelper.getAllPostcodesAsString(job)
                );
            }

            if (FOSJobAddressesHelper.hasAllStationsAsString(job)) {
                description += String.format(
                        Locale.getDefault(),
                        "<br>%s: %s",
                        getContext().getString(R.string.fragment_job_details_info_client_address_station),
                        FOSJobAddressesHelper.getAllStationsAsString(job)
                );
            }

            if (FOSJobAddressesHelper.hasAllAddressNotesAsString(job)) {
                description += String.format(
                        Locale.getDefault(),
                        "<br>%s: %s",
                        getContext().getString(R.string.fragment_job_details_info_client_address_note),
                        FOSJobAddressesHelper.getAllAddressNotesAsString(job)
                );
            }

            if (FOSJobEventsHelper.isCheckedIn(job)) {
                description += String.format(Locale.getDefault(), "<br>%s", FOSJobHelper.getStartingTime(job));
            }
            // The finishing time needs both a check-out and a work time, while the worked-time
            // line below needs only the check-out.
            if (FOSJobEventsHelper.isCheckedOut(job)) {
                if (job.hasWorkTime()) {
                    description += String.format(Locale.getDefault(), "<br>%s", FOSJobHelper.getFinishingTime(job));
                }
            }
            if (FOSJobEventsHelper.isCheckedOut(job)) {
                description += String.format(
                        Locale.getDefault(),
                        "<br>%s: %s",
                        getContext().getString(R.string.textWorkedTime),
                        FOSJobHelper.totalWorkedTime(job)
                );
            }

            descriptionTextView.setText(FOSUtils.getHtml(description));

            // Status icon: clock while in progress; otherwise an arrow when performed is 0 and
            // there is no check-out, else the sign icon. For example, performed 0 with a check-out
            // gives the sign.
            if (FOSJobHelper.inProgress(job)) {
                statusImageView.setImageResource(R.drawable.icon_glass_clock);
            } else {
                if (job.getPerformed() == 0 && !FOSJobEventsHelper.isCheckedOut(job)) {
                    statusImageView.setImageResource(R.drawable.icon_arrow_right);
                } else {
                    statusImageView.setImageResource(R.drawable.icon_sign);
                }
            }
        }

        @OnClick(R.id.card_view_job_item)
        public void onContentClick() {
            // The listener may be unset. The position includes header rows, so a receiver must
            // look items up in this mixed list, not in the job list given to displayJobs.
            if (mOnRecyclerItemClickListener != null) {
                mOnRecyclerItemClickListener.onRecyclerItemClick(itemView, getAdapterPosition());
            }
        }
    }

    /**
     * Rebuilds the whole row list from jobsList; both branches at the end receive every row, not
     * just newly loaded jobs.
     */
    public void displayJobs(List<FOSJob> jobsList, boolean isLoadMore) {
        List<Object> items = new ArrayList<>();

        // Collects distinct local day strings only to decide whether headers are needed.
        List<String> jobsDate = new ArrayList<>();
        for (FOSJob job : jobsList) {
            String date = DateAndTimeUtils.getInstance(job.getAppTime()).getLocalDayNameDateString();

            if (!jobsDate.contains(date)) {
                jobsDate.add(date);
            }
        }

        // Zero or one distinct day adds the jobs unsorted and without headers; an empty jobsList
        // leaves items empty.
        if (jobsDate.size() <= 1) {
            items.addAll(jobsList);
        } else {
            // Jobs span several days -> sort them by date and place a separator item with the date
            Collections.sort(jobsList, new Comparator<FOSJob>() {
                @Override
                public int compare(FOSJob job1, FOSJob job2) {
                    // Orders by appointment time, then by work time. Explicit comparisons avoid
                    // the overflow that returning a difference could cause.
                    if (job1.getAppTime() < job2.getAppTime()) {
                        return -1;
                    }

                    if (job1.getAppTime() > job2.getAppTime()) {
                        return 1;
                    }

                    if (job1.getWorkTime() < job2.getWorkTime()) {
                        return -1;
                    }

                    if (job1.getWorkTime() > job2.getWorkTime()) {
                        return 1;
                    }

                    return 0;
                }
            });

            // After sorting, jobs of one day are contiguous, so a header is added whenever the day
            // string changes. For example, Mon 9:00, Mon 14:00 and Tue 8:00 give [Mon, job, job,
            // Tue, job].
            String prevDate = null;
            for (FOSJob job : jobsList) {
                String date = DateAndTimeUtils.getInstance(job.getAppTime()).getLocalDayNameDateString();

                if (prevDate == null || !prevDate.equals(date)) {
                    FOSJobsDateItem dateItem = new FOSJobsDateItem();
                    dateItem.setDate(date);

                    items.add(dateItem);
                    prevDate = date;
                }

                items.add(job);
            }
        }

        // isLoadMore only chooses the animated variant of the base adapter's list replacement.
        if (isLoadMore) {
            clearAndAddAllAnimated(items);
        } else {
            clearAndAddAll(items);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);

        if (item instanceof FOSJobsDateItem) {
            return JobsAdapterTypes.JobsDate.ordinal();
        } else if (item instanceof FOSJob) {
            return JobsAdapterTypes.Job.ordinal();
        }

        // Items of any other class get -1, and onCreateViewHolder returns null for that type.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == JobsAdapterTypes.JobsDate.ordinal()) {
            return new FOSJobsDateViewHolder(this, getView(R.layout.item_jobs_date, parent));
        } else if (viewType == JobsAdapterTypes.Job.ordinal()) {
            return new FOSJobViewHolder(this, getView(R.layout.item_job, parent));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class. A holder of any other class is left unbound.
        if (holder instanceof FOSJobsDateViewHolder) {
            setJobsDateViewHolder((FOSJobsDateViewHolder) holder, position);
        } else if (holder instanceof FOSJobViewHolder) {
            setJobViewHolder((FOSJobViewHolder) holder, position);
        }
    }

    private void setJobsDateViewHolder(FOSJobsDateViewHolder holder, int position) {
        // The cast holds because a holder of this class is only created for positions whose item
        // is a FOSJobsDateItem.
        FOSJobsDateItem item = (FOSJobsDateItem) getItem(position);

        holder.dateTextView.setText(item.getDate());
    }

    private void setJobViewHolder(FOSJobViewHolder holder, int position) {
        FOSJob item = (FOSJob) getItem(position);

        holder.setJob(item);
    }
}
