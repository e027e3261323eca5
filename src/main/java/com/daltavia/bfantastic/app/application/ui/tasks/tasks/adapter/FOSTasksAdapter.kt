/*
 * Recycler adapter for the task list. Each row inflates item_task, and its holder fills in the
 * subject, author, date and status and shows or hides the unread mark. The holder passes each tap
 * to onRecyclerItemClicked of its base class.
 */
package com.daltavia.bfantastic.app.application.ui.tasks.tasks.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.models.tasks.FOSTask
import com.daltavia.bfantastic.app.application.models.tasks.FOSTaskStatus
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder

/**
 * Task rows: subject (or the start of the description), author, date and status, with a mark on
 * tasks whose id is still in the unread set.
 */
class FOSTasksAdapter(context: Context) : FOSBaseRecyclerAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FOSTaskViewHolder(this, getView(R.layout.item_task, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row that is not a FOSTask is skipped and stays unbound.
        val task = getItem(position) as? FOSTask ?: return
        (holder as? FOSTaskViewHolder)?.setData(task)
    }

    class FOSTaskViewHolder(adapter: FOSTasksAdapter, itemView: View) :
        FOSBaseRecyclerViewHolder<FOSTasksAdapter>(adapter, itemView) {

        init {
            // The listener is set once per holder when it is created, not on each bind, so
            // recycled rows don't gather listeners.
            itemView.setOnClickListener { onRecyclerItemClicked() }
        }

        fun setData(task: FOSTask) {
            itemView.findViewById<FOSTextView>(R.id.subjectTextView).text = task.getSubjectOrDescription()
            itemView.findViewById<FOSTextView>(R.id.authorTextView).text = task.author
            itemView.findViewById<FOSTextView>(R.id.dateTextView).text =
                task.createdAt?.let { FOSDateTimeUtils.getStringDDMMYYYY(FOSDateTimeUtils.getDateFromTimestamp(it)) }
            // Any status other than CLOSED, null included, shows as open.
            itemView.findViewById<FOSTextView>(R.id.statusTextView).setText(
                if (task.status == FOSTaskStatus.CLOSED) R.string.task_status_closed else R.string.task_status_open)

            // The unread set is read from shared prefs on every bind and holds ids as strings, so
            // the id is turned into a string before the lookup.
            val unread = FOSCacheManager.getInstance().sharedPrefsManager.unreadTaskIds.contains(task.id?.toString())
            itemView.findViewById<View>(R.id.unreadIndicatorView).visibility = if (unread) View.VISIBLE else View.GONE
        }
    }
}
