/*
 * Creates FOSJobViewHolder rows from the item_tasks_job layout and binds each stored item to its
 * row as a job.
 */
package com.daltavia.bfantastic.app.application.ui.tasks.create.job.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter

class FOSJobsAdapter(context: Context) : FOSBaseRecyclerAdapter(context) {
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        // itemType is ignored, so every row uses the same layout and holder class.
        return FOSJobViewHolder(this, getView(R.layout.item_tasks_job, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item that is not an FOSJob becomes null through the safe cast, and that null is still
        // passed to setData.
        val item = getItem(position) as? FOSJob?

        if (holder is FOSJobViewHolder) {
            holder.setData(item)
        }
    }
}
