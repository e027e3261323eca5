/*
 * Shows one group of tasks in a list that the user cannot pull to refresh. newInstance puts the
 * tasks into the arguments as a serialized list, onCreate reads them back, and onViewCreated
 * builds the adapter, fills it and toggles the empty-list label. Tapping a task opens its details.
 * When that screen reports a change, the parent sources fragment reloads, which replaces this page
 * with a new instance.
 */
package com.daltavia.bfantastic.job.presentation.modules.tasks.scenes.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener
import com.daltavia.bfantastic.app.application.models.tasks.FOSTask
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.ui.tasks.tasks.FOSTasksFragment
import com.daltavia.bfantastic.app.application.ui.tasks.tasks.adapter.FOSTasksAdapter
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter
import com.daltavia.bfantastic.app.presentation.base.FOSRecyclerView
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.daltavia.bfantastic.job.presentation.modules.tasks.scenes.sources.FOSJobTaskSourcesFragment

class FOSJobTasksFragment: Fragment(), FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {
    /**
     * Null when the arguments are missing or do not hold an ArrayList.
     */
    private var tasks: ArrayList<FOSTask>? = null

    private lateinit var tasksAdapter: FOSTasksAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null instead of throwing when the stored value has another type.
        tasks = arguments?.getSerializable(EXTRA_TASKS) as? ArrayList<FOSTask>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tasks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lateinit adapter is assigned only here, and the recycler setup and the fill below
        // depend on that assignment.
        context?.run {
            tasksAdapter = FOSTasksAdapter(this)
            tasksAdapter.setOnRecyclerItemClickListener(this@FOSJobTasksFragment)
        }

        // Swipe-to-refresh is switched off, so new data arrives only through the parent's reload.
        requireView().findViewById<SwipeRefreshLayout>(R.id.tasksRefreshLayout)?.isEnabled = false

        requireView().findViewById<FOSRecyclerView>(R.id.tasksRecyclerView)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<FOSRecyclerView>(R.id.tasksRecyclerView)?.adapter = tasksAdapter
        requireView().findViewById<FOSRecyclerView>(R.id.tasksRecyclerView)?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // A null or empty list shows the empty label, for example on the own-tasks page when the
        // job has no FROM_ME tasks.
        tasksAdapter.addAllAnimated(tasks)
        requireView().findViewById<FOSTextView>(R.id.emptyListTextView)?.visibility = if (tasks.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRecyclerItemClick(view: View, position: Int) {
        // The position indexes into the adapter's items, which are the FOSTask objects added in
        // onViewCreated.
        val task = tasksAdapter.getItem(position) as FOSTask
        FOSCacheManager.getInstance().screenManager.showTaskDetailsActivity(task, object: FOSOnProcessCompletedListener<Boolean> {
            override fun onProcessCompleted(data: Boolean?, messageError: String?) {
                // The reload runs only on an explicit true, and only when this page is hosted by a
                // FOSJobTaskSourcesFragment.
                if (data != null && data) {
                    (parentFragment as? FOSJobTaskSourcesFragment)?.loadTasksForJob()
                }
            }
        })
    }

    companion object {
        private const val EXTRA_TASKS = "Tasks"

        val FRAGMENT_TAG: String = FOSTasksFragment::class.java.simpleName

        /**
         * The list is stored as a Serializable under EXTRA_TASKS, the same key onCreate reads
         * from.
         */
        fun newInstance(tasks: ArrayList<FOSTask>): FOSJobTasksFragment {
            val fragment: FOSJobTasksFragment = FOSJobTasksFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_TASKS, tasks)
            fragment.arguments = bundle
            return fragment
        }
    }
}
