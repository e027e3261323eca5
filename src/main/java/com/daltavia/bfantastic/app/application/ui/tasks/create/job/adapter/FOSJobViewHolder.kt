/*
 * Binds one row of the link-job list: the first client address and the client name, each behind a
 * label, plus the appointment date. Taps anywhere on the row go to the base holder's click
 * handling.
 */
package com.daltavia.bfantastic.app.application.ui.tasks.create.job.adapter

import android.view.View

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder

class FOSJobViewHolder(adapter: FOSJobsAdapter, itemView: View) :
    FOSBaseRecyclerViewHolder<FOSJobsAdapter>(adapter, itemView) {
    init {
        // The click listener is set once, when the holder is created, not on every bind, so a
        // recycled holder keeps the same listener.
        itemView.setOnClickListener {
            onRecyclerItemClicked()
        }
    }

    /**
     * A null job is accepted; the safe calls hand null on to the address helper and to the
     * timestamp conversion. The views are looked up by id on every bind.
     */
    fun setData(job: FOSJob?) {
        val clientAddressesText = context.getString(R.string.fragment_job_details_info_client_address) + ": " + FOSJobAddressesHelper.getFirstAddressText(job)
        itemView.findViewById<FOSTextView>(R.id.addressTextView).text = clientAddressesText

        val clientText = context.getString(R.string.fragment_job_details_info_client_name) + ": " + job?.client?.name
        itemView.findViewById<FOSTextView>(R.id.clientTextView).text = clientText

        val appTime = job?.appTime
        val appDateString = FOSDateTimeUtils.getStringDDMMYYYY(FOSDateTimeUtils.getDateFromTimestamp(appTime))
        itemView.findViewById<FOSTextView>(R.id.appTimeTextView).text = appDateString
    }
}
