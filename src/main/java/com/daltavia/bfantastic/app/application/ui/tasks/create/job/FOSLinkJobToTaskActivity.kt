/*
 * Lists the user's past and upcoming jobs and returns the tapped one to the calling screen.
 * onCreate builds the RecyclerView and adapter first, then registers a screen-manager listener
 * that calls loadJobs whenever it fires. loadJobs shows a tagged loading indicator and fetches
 * jobs from the service manager. It then either fills the adapter or clears it and shows an error
 * dialog. Tapping a row puts that job into a result intent under EXTRA_JOB and finishes the
 * activity.
 */
package com.daltavia.bfantastic.app.application.ui.tasks.create.job

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnActivityLifecycleChangeListener
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.application.ui.tasks.create.job.adapter.FOSJobsAdapter
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter

import java.io.Serializable

class FOSLinkJobToTaskActivity : FOSBaseActivity(), FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {
    companion object {
        const val EXTRA_JOB = "Job"
        /**
         * The same tag is used to show and to hide the loading indicator, so all three calls must
         * keep using this constant.
         */
        private const val FOS_LINK_JOB_TO_TASK_LOADING_TAG = "linkJobToTask(getJobs)"

        fun getStartingIntent(context: Context): Intent {
            return Intent(context, FOSLinkJobToTaskActivity::class.java)
        }
    }

    private lateinit var adapter: FOSJobsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_link_job_to_task)
        supportActionBar?.also {
            it.title = getString(R.string.activity_link_job_to_task_title)
            it.setDisplayHomeAsUpEnabled(true)
        }
        // This must run before the listener is registered, because the callbacks in loadJobs use
        // the lateinit adapter.
        setupRecyclerView()

        FOSCacheManager.getInstance()
            .screenManager
            .trackOnResume(uniqueIdentifier, object : FOSOnActivityLifecycleChangeListener {
                // The event value is ignored: every notification triggers a fresh fetch of the job
                // list.
                override fun onActivityLifecycleChange(event: Lifecycle.Event) {
                    loadJobs()
                }
            })
    }

    override fun onRecyclerItemClick(view: View, position: Int) {
        val item = adapter.getItem(position)

        val intent = Intent()
        // If the item is not Serializable, the safe cast yields null and the result carries a null
        // extra under EXTRA_JOB.
        intent.putExtra(EXTRA_JOB, item as? Serializable)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun setupRecyclerView() {
        adapter = FOSJobsAdapter(this).also {
            it.setOnRecyclerItemClickListener(this)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun loadJobs() {
        FOSCacheManager.getInstance()
            .screenManager
            .showLoading(FOS_LINK_JOB_TO_TASK_LOADING_TAG, getString(R.string.textLoading))
        FOSCacheManager.getInstance()
            .serviceManager
            .getPastAndUpcomingJobs(object : FOSOnJobsReceivedListener {
                // The loading indicator is hidden on both the success and the error path, each
                // time using the shared tag.
                override fun onSuccess(jobs: List<FOSJob>) {
                    FOSCacheManager.getInstance()
                        .screenManager
                        .hideLoading(FOS_LINK_JOB_TO_TASK_LOADING_TAG)
                    adapter.clearAndAddAllAnimated(jobs)
                }

                override fun onError(code: Int, errorMessage: String?) {
                    FOSCacheManager.getInstance()
                        .screenManager
                        .hideLoading(FOS_LINK_JOB_TO_TASK_LOADING_TAG)
                    // On failure the adapter is cleared before the dialog opens, so rows from an
                    // earlier successful load do not stay on screen beside the error.
                    adapter.clearAnimated()
                    BFBaseDialog.showError(this@FOSLinkJobToTaskActivity, errorMessage, null)
                }
            })
    }
}
