/*
 * Splits a job's tasks by where they came from and shows each group as a page in a tabbed pager,
 * with a button for creating a new task. The caller hands over the tasks with setTasks before the
 * view is created, and onViewCreated then sets up the toolbar and create button and draws the
 * pages through displayTasks. loadTasksForJob fetches the job's tasks again, replaces the shared
 * tasks field and redraws the pages. It runs after a task is created here and when a child page
 * reports that task details changed.
 */
package com.daltavia.bfantastic.job.presentation.modules.tasks.scenes.sources

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener
import com.daltavia.bfantastic.app.application.models.tasks.FOSTask
import com.daltavia.bfantastic.app.application.models.tasks.FOSTaskSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSTaskRequests
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.application.ui.tasks.source.FOSTaskSourcesPagerAdapter
import com.daltavia.bfantastic.app.application.utils.ResourceUtils
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.common.FOSBaseJobFragment
import com.daltavia.bfantastic.job.presentation.modules.tasks.scenes.tasks.FOSJobTasksFragment
import com.google.android.material.tabs.TabLayout

class FOSJobTaskSourcesFragment : FOSBaseJobFragment() {
    /**
     * Stays null until setTasks or a successful load assigns it, and while it is null displayTasks
     * draws no pages.
     */
    private var tasks: MutableList<FOSTask>? = null

    fun setTasks(tasks: MutableList<FOSTask>?) {
        this.tasks = tasks
    }

    override fun layoutId(): Int = R.layout.fragment_task_sources

    override fun onCreateView() {
    }

    override fun runOnBackgroundThread() {
    }

    override fun runOnUiThread() {
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }

    override fun viewNameForAnalytics(): String {
        return FRAGMENT_TAG
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Hides the unread indicator if the layout contains one.
        requireView().findViewById<View?>(R.id.unreadIndicatorTextView)?.apply { visibility = View.GONE }

        val drawableCreateButton = ContextCompat.getDrawable(requireContext(), R.drawable.selector_outline_button)
        requireView().findViewById<FOSButton>(R.id.createButton)?.background = drawableCreateButton
        requireView().findViewById<FOSButton>(R.id.createButton)?.setTextColor(ResourceUtils.getColorFromResource(R.color.colorPrimary))
        // Opens the create-task screen for the current job id and reloads the pages only when that
        // screen reports success.
        requireView().findViewById<FOSButton>(R.id.createButton)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                FOSCacheManager.getInstance().screenManager.showCreateTaskActivity(
                    getJob()?.id,
                    object: FOSOnProcessCompletedListener<Boolean> {
                        override fun onProcessCompleted(data: Boolean?, messageError: String?) {
                            // Only an explicit true triggers a reload, so false or null leaves the
                            // current pages unchanged.
                            if (data != null && data) {
                                loadTasksForJob()
                            }
                        }
                    }
                )
            }
        })

        // If setTasks was never called, the pager stays without an adapter until loadTasksForJob
        // succeeds.
        displayTasks()
    }

    private fun setupToolbar() {
        (activity as? MainActivity)?.apply {
            toolbar.setDefaultSettings()
            toolbar.setTextViewTitleInNav(getString(R.string.fragment_task_sources_title))
        }
    }

    private fun displayTasks() {
        if (tasks == null) {
            return
        }
        val myTasks = ArrayList<FOSTask>()
        val tasksForMe = ArrayList<FOSTask>()

        // Tasks with no source are skipped, and so are sources other than FROM_ME and FOR_ME. For
        // example, tasks with sources FROM_ME, FOR_ME and null give one task on each list.
        tasks?.forEach {
            val source = it.source ?: return@forEach

            when(source) {
                FOSTaskSource.FROM_ME -> myTasks.add(it)
                FOSTaskSource.FOR_ME -> tasksForMe.add(it)
                else -> {}
            }
        }

        // The page with the user's own tasks is always shown; received tasks only get a page when there are any
        val fragments = ArrayList<FOSJobTasksFragment>()
        fragments.add(FOSJobTasksFragment.newInstance(myTasks))
        if (tasksForMe.isNotEmpty()){
            fragments.add(FOSJobTasksFragment.newInstance(tasksForMe))
        }


        // Each call builds a new adapter with new child fragments, which replaces the old pages
        // and is how a reload becomes visible.
        val tasksPagerAdapter = FOSTaskSourcesPagerAdapter(childFragmentManager, fragments)
        // Both FROM_ME and FOR_ME are values of FOSTaskSource, so this limit is at least the
        // number of pages (one or two) and keeps every page attached.
        view?.findViewById<ViewPager>(R.id.tasksViewPager)?.offscreenPageLimit = FOSTaskSource.values().size
        view?.findViewById<ViewPager>(R.id.tasksViewPager)?.adapter = tasksPagerAdapter
        view?.findViewById<TabLayout>(R.id.tasksTabLayout)?.setupWithViewPager(requireView().findViewById(R.id.tasksViewPager))
        // With no received tasks there is only the own-tasks page, and the tab strip is hidden.
        view?.findViewById<TabLayout>(R.id.tasksTabLayout)?.visibility = if (tasksPagerAdapter.count == 1) View.GONE else View.VISIBLE
    }

    /**
     * Shows a loading indicator under the key "getTasks" and hides it with the same key on both
     * success and error. On success the tasks are replaced by a mutable copy of the result and the
     * pages are redrawn. On error the previous tasks stay in place. The method is public so that
     * child pages can start a reload.
     */
    fun loadTasksForJob(){
        FOSCacheManager.getInstance()
            .screenManager
            .showLoading("getTasks", getString(R.string.textLoading))

        FOSCacheManager.getInstance().serviceManager.getTasksForJob(getJob(), object: FOSTaskRequests.OnTasksReceivedListener {
            override fun onTasksReceived(data: List<FOSTask>, total: Int) {
                FOSCacheManager.getInstance()
                    .screenManager
                    .hideLoading("getTasks")
                tasks = data.toMutableList()
                displayTasks()
            }

            override fun onError(code: Int, message: String?) {
                FOSCacheManager.getInstance()
                    .screenManager
                    .hideLoading("getTasks")
                // The error dialog is skipped if the fragment is no longer attached to a context.
                context?.let { BFBaseDialog.showError(it, message, null) }
            }
        })
    }

    companion object {
        val FRAGMENT_TAG: String = FOSJobTaskSourcesFragment::class.java.simpleName

        /**
         * Only the job id goes into the arguments, under "jobId", so the tasks must still be
         * supplied through setTasks.
         */
        fun newInstance(jobId: Int): FOSJobTaskSourcesFragment {
            val fragment: FOSJobTaskSourcesFragment = FOSJobTaskSourcesFragment()
            val bundle = Bundle()
            bundle.putInt("jobId", jobId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
