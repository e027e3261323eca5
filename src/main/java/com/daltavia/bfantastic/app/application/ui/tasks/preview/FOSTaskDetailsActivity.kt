/*
 * Shows one task passed in the starting intent, lists its notes and lets the user post a new note.
 * onCreate reads the task from the extras, builds the view model around it, wires the list and
 * send button, fills the views, then marks the task as read. Sending goes through the view model
 * to the service manager. On success the new note is added both to the task and to the adapter,
 * and a flag is set. finish() hands that flag back to the caller under EXTRA_TASK_UPDATED.
 */
package com.daltavia.bfantastic.app.application.ui.tasks.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager
import com.daltavia.bfantastic.app.application.models.tasks.FOSTask
import com.daltavia.bfantastic.app.application.models.tasks.FOSTaskNote
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.application.ui.tasks.preview.adapter.FOSTaskNotesAdapter
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity
import kotlinx.android.synthetic.main.activity_task_details.*
import java.io.Serializable

class FOSTaskDetailsActivity : FOSBaseActivity(), View.OnClickListener {

    private lateinit var viewModel: FOSTaskDetailsViewModel

    private lateinit var task: FOSTask

    private lateinit var notesAdapter: FOSTaskNotesAdapter

    /**
     * Set only after a note is sent successfully, so closing the screen without sending reports
     * false.
     */
    private var taskUpdated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_details)

        // Both the extras and a FOSTask under EXTRA_TASK are required; if either is missing,
        // onCreate throws a RuntimeException instead of showing an empty screen.
        val extras = intent.extras
            ?: throw RuntimeException("Not have extras in intent")

        task = extras[EXTRA_TASK] as? FOSTask
            ?: throw RuntimeException("Task not found in intent extras")

        supportActionBar?.apply {
            // Without a job the title is the task number, so id 42 gives "#42". With a job, the
            // client name is used even when it is null.
            title = if (task.job == null) {
                String.format("#%d", task.id)
            } else {
                task.job?.client?.name
            }
            setDisplayHomeAsUpEnabled(true)
        }

        // The factory hands the task to the view model, which has no no-argument constructor.
        viewModel = ViewModelProviders
            .of(this@FOSTaskDetailsActivity, FOSTaskDetailsViewModelFactory(task))
            .get(FOSTaskDetailsViewModel::class.java)

        // setupUI must run before loadTaskInfo, because loadTaskInfo writes to notesAdapter, a
        // lateinit assigned in setupUI.
        setupUI()

        loadTaskInfo()

        readTaskAndNotes()
    }

    override fun onClick(v: View?) {
        // The send button is the only view registered with this listener.
        if (v == sendMessageButton) {
            onSendMessageButtonClicked()
        }
    }

    private fun setupUI() {
        notesAdapter = FOSTaskNotesAdapter(this)
        notesRecyclerView.layoutManager = LinearLayoutManager(this)
        notesRecyclerView.adapter = notesAdapter
        notesRecyclerView.addOnLayoutChangeListener(recyclerViewOnLayoutChangeListener)
        sendMessageButton.setOnClickListener(this)
    }

    // Keeps the list scrolled to the latest note whenever its layout changes
    private val recyclerViewOnLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
        if (notesAdapter.itemCount <= 0) {
            return@OnLayoutChangeListener
        }
        // The last note is at itemCount - 1, so with 5 notes the list scrolls to index 4; an empty
        // list returns before this line.
        notesRecyclerView.smoothScrollToPosition(notesAdapter.itemCount - 1)
    }

    private fun loadTaskInfo() {
        taskTitleTextView.text = task.getSubjectOrDescription()
        // Formats the id with a leading space, so id 42 shows " #42".
        taskRefNumberTextView.text = String.format(" #%d", task.id)
        // Replaces whatever the adapter held with the task's notes.
        notesAdapter.clearAndAddAll(task.getNotes())
    }

    // Marks the task as read and asks for the unread counter to be refreshed
    private fun readTaskAndNotes() {
        // readTasks takes a list, so the single id is wrapped as a one-element list of strings.
        val idTasks = mutableListOf(task.id.toInt().toString())
        if (idTasks.isNotEmpty()) {
            FOSCacheManager.getInstance().sharedPrefsManager.readTasks(idTasks)
            // Receivers must listen for exactly this action string to refresh their counter.
            FOSBroadcastManager.getInstance().sendActionBroadcast("UPDATE_UNREAD_TASKS_COUNTER")
        }
    }

    private fun onSendMessageButtonClicked() {
        val notesString = inputEditText.text.toString()

        // The "createNoteToTask" key links this spinner to the hideLoading calls, and both
        // callbacks make that call.
        FOSCacheManager.getInstance()
            .screenManager
            .showLoading("createNoteToTask", FOSStringUtils.getString(R.string.textLoading))

        viewModel.sendNote(notesString, object : FOSServiceManager.OnDataReceivedListener<FOSTaskNote> {
            override fun onSuccess(data: FOSTaskNote?) {
                // Set even when the server returns no note.
                taskUpdated = true

                // The input is cleared on both the success path and the error path.
                inputEditText.setText(null)

                data?.let { note ->
                    if (note.author.isNullOrEmpty()) {
                        // Fills a missing author with the signed-in user's name, which stays null
                        // if there is no user.
                        note.author = FOSCacheManager.getInstance().dataManager.user?.name
                    }
                    // getNotes() puts the description first, so the stored notes are the rest.
                    task.setNotes(task.getNotes().orEmpty().drop(1) + note)
                    // The adapter gets the note separately from the task. notifyDataSetChanged
                    // redraws the list, and the layout listener then scrolls to the new note.
                    notesAdapter.add(note)
                    notesAdapter.notifyDataSetChanged()
                }

                FOSCacheManager
                    .getInstance()
                    .screenManager
                    .hideLoading("createNoteToTask")
            }

            override fun onError(code: Int, message: String?) {
                inputEditText.setText(null)
                FOSCacheManager
                    .getInstance()
                    .screenManager
                    .hideLoading("createNoteToTask")
                // The error dialog appears only after the spinner is hidden.
                BFBaseDialog.showError(this@FOSTaskDetailsActivity, message, null)
            }
        })
    }

    override fun finish() {
        val intent = Intent().apply {
            // The result is always RESULT_OK, and the flag tells the caller whether the task
            // changed.
            putExtra(EXTRA_TASK_UPDATED, taskUpdated)
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    companion object {
        const val EXTRA_TASK = "task"
        const val EXTRA_TASK_UPDATED = "taskUpdated"

        fun getStartingIntent(context: Context, task: FOSTask): Intent {
            return Intent(context, FOSTaskDetailsActivity::class.java).apply {
                // The cast picks the Serializable overload of putExtra; onCreate reads the task
                // back with extras[EXTRA_TASK].
                putExtra(EXTRA_TASK, task as Serializable)
            }
        }
    }
}
