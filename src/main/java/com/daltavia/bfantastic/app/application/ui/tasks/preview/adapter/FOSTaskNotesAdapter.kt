/*
 * Recycler adapter for task notes. Each row is inflated from item_task_note, and its holder writes
 * the author, the text and the formatted time into three text views. Rows come from the base
 * adapter's object list, filled through its add methods.
 */
package com.daltavia.bfantastic.app.application.ui.tasks.preview.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.models.tasks.FOSTaskNote
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder

/**
 * The notes of a task, oldest first: author, text and time of each.
 */
class FOSTaskNotesAdapter(context: Context) : FOSBaseRecyclerAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FOSTaskNoteViewHolder(this, getView(R.layout.item_task_note, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row that is not a FOSTaskNote is left unbound and keeps whatever the recycled view
        // showed.
        val note = getItem(position) as? FOSTaskNote ?: return
        (holder as? FOSTaskNoteViewHolder)?.setData(note)
    }

    class FOSTaskNoteViewHolder(adapter: FOSTaskNotesAdapter, itemView: View) :
        FOSBaseRecyclerViewHolder<FOSTaskNotesAdapter>(adapter, itemView) {

        fun setData(note: FOSTaskNote) {
            itemView.findViewById<FOSTextView>(R.id.authorTextView).text = note.author
            itemView.findViewById<FOSTextView>(R.id.noteTextView).text = note.text
            // A note without createdAt gets null as its date text. Otherwise the timestamp is
            // turned into a date and formatted by FOSDateTimeUtils.getStringDDMMMHHmm.
            itemView.findViewById<FOSTextView>(R.id.dateTextView).text =
                note.createdAt?.let { FOSDateTimeUtils.getStringDDMMMHHmm(FOSDateTimeUtils.getDateFromTimestamp(it)) }
        }
    }
}
