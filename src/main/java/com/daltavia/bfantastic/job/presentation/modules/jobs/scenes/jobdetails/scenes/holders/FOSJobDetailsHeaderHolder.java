/*
 * Fills the header row of the job details list, using two text views bound by ButterKnife in the
 * base constructor. The first line always shows the job's service names. The item's type decides
 * the second line: Header gives a start label with the appointment time, and OfferHeader gives a
 * bold price label with the formatted total.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsHeaderItem;

import java.util.Locale;

public class FOSJobDetailsHeaderHolder extends FOSBaseRecyclerViewHolder {

    @BindView(R.id.tv_service_name)
    public TextView serviceNameTextView;
    @BindView(R.id.tv_start_at)
    public TextView startAtTextView;

    public FOSJobDetailsHeaderHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

    public void setupJobDetailsHeader(FOSJobDetailsHeaderItem jobDetailsHeaderItem) {
        FOSJob job = jobDetailsHeaderItem.getJob();

        // Only Header and OfferHeader change the views; any other type leaves a reused holder's
        // earlier text in place. A null type makes the switch throw a NullPointerException.
        switch (jobDetailsHeaderItem.getJobDetailsType()) {
            case Header:
                setJobDetailsHeader(job);
                break;
            case OfferHeader:
                setJobOffersHeader(job);
                break;
        }
    }

    private void setJobDetailsHeader(FOSJob job) {
        String servicesNameText = job.getServiceNamesAsString();
        // Label and time sit in separate font spans so that each gets its own colour. The space
        // inside the second span keeps them apart once the tags are turned into text.
        String startAtText = String.format(Locale.US, "<font color=%s>%s</font>",
                FOSColorUtils.getHexColor(R.color.colorSecondary),
                getContext().getString(R.string.fragment_job_details_info_start));
        startAtText += String.format(Locale.US, "<font color=%s> %s</font>",
                FOSColorUtils.getHexColor(R.color.colorJobDetailsAppTimeTextColor),
                FOSJobHelper.getAppTimeString(job));
        // The service names go through Html.fromHtml, so any markup they contain is rendered, not
        // shown.
        serviceNameTextView.setText(Html.fromHtml(servicesNameText));
        startAtTextView.setText(Html.fromHtml(startAtText));
    }

    private void setJobOffersHeader(FOSJob job) {
        String servicesNameText = job.getServiceNamesAsString();
        // The whole price line is wrapped in one <b> span, so the label and the total both render
        // bold.
        String priceText = "<b>";
        priceText += String.format(Locale.US, "<font color=%s>%s</font>",
                FOSColorUtils.getHexColor(R.color.colorSecondaryDark),
                getContext().getString(R.string.fragment_job_details_info_price));
        priceText += String.format(Locale.US, "<font color=%s> %s</font>",
                FOSColorUtils.getHexColor(R.color.colorSecondary),
                job.getTotalFormatted());
        priceText += "</b>";
        serviceNameTextView.setText(Html.fromHtml(servicesNameText));
        startAtTextView.setText(Html.fromHtml(priceText));
    }
}
