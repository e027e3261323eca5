/*
 * Lists the tasks of one FOSTaskSource. newInstance stores the source in the arguments and
 * onCreate reads it back. onViewCreated then wires the adapter, the recycler's load-more callback
 * and pull-to-refresh, and starts the first load. Every load goes through loadTasks with an
 * offset: offset 0 replaces the rows and any other offset appends them. Each answer from the
 * service manager ends in onLoadingFinished, which stops both spinners and shows or hides the
 * empty label.
 */
package com.daltavia.bfantastic.app.application.ui.tasks.tasks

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
import com.daltavia.bfantastic.app.application.models.tasks.FOSTaskSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSTaskRequests
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.application.ui.tasks.tasks.adapter.FOSTasksAdapter
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter
import com.daltavia.bfantastic.app.presentation.base.FOSRecyclerView
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView

/**
 * One page of the tasks screen: the tasks of one source, read from the server a page at a time
 * (more as the list scrolls to its end), pull to reload. A tap opens the task's details.
 */
class FOSTasksFragment : Fragment(), FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {

    private lateinit var source: FOSTaskSource
    private lateinit var tasksAdapter: FOSTasksAdapter
    private lateinit var recyclerView: FOSRecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to FROM_ME when the arguments are missing or hold no source.
        source = arguments?.getSerializable(EXTRA_SOURCE) as? FOSTaskSource ?: FOSTaskSource.FROM_ME
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tasks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tasksAdapter = FOSTasksAdapter(requireContext())
        tasksAdapter.setOnRecyclerItemClickListener(this)

        recyclerView = view.findViewById(R.id.tasksRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = tasksAdapter
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // The next page starts at the current row count, so with 20 rows loaded the request asks
        // for offset 20.
        recyclerView.setOnLoadMoreListener { loadTasks(tasksAdapter.itemCount) }

        view.findViewById<SwipeRefreshLayout>(R.id.tasksRefreshLayout).setOnRefreshListener { reloadTasks() }

        // The first load happens here rather than in onCreate because loadTasks uses recyclerView
        // and tasksAdapter, which are only set above.
        reloadTasks()
    }

    /**
     * Starts again from offset 0. The loaded rows stay until the answer replaces them.
     */
    fun reloadTasks() {
        loadTasks(0)
    }

    private fun loadTasks(offset: Int) {
        // Marks the list busy; onLoadingFinished clears this on success and on error.
        recyclerView.setLoadingInProgress(true)
        FOSCacheManager.getInstance().serviceManager.getTasks(offset, PAGE_SIZE, source.rawValue,
            object : FOSTaskRequests.OnTasksReceivedListener {
                override fun onTasksReceived(data: List<FOSTask>, total: Int) {
                    // The answer can arrive after the view is destroyed, and then nothing is
                    // touched.
                    if (view == null) return
                    if (offset == 0) {
                        tasksAdapter.clearAndAddAll(data)
                    } else {
                        tasksAdapter.addAllAnimated(data)
                    }
                    onLoadingFinished()
                    // Load-more stays on only while fewer rows are shown than the server's total.
                    // For example, 40 of 45 keeps it on and 45 of 45 turns it off.
                    recyclerView.setLoadMoreIsEnabled(tasksAdapter.itemCount < total)
                }

                override fun onError(code: Int, message: String?) {
                    if (view == null) return
                    onLoadingFinished()
                    // An error shows a dialog but keeps the rows already loaded.
                    BFBaseDialog.showError(requireContext(), message, null)
                }
            })
    }

    private fun onLoadingFinished() {
        recyclerView.setLoadingInProgress(false)
        requireView().findViewById<SwipeRefreshLayout>(R.id.tasksRefreshLayout).isRefreshing = false
        // The empty label is set after the adapter was updated, so it follows the new row count.
        requireView().findViewById<FOSTextView>(R.id.emptyListTextView).visibility =
            if (tasksAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun onRecyclerItemClick(view: View, position: Int) {
        // The cast relies on every row being a FOSTask, which holds because this fragment only
        // adds task lists.
        val task = tasksAdapter.getItem(position) as FOSTask
        FOSCacheManager.getInstance().screenManager.showTaskDetailsActivity(task, object : FOSOnProcessCompletedListener<Boolean> {
            override fun onProcessCompleted(data: Boolean?, messageError: String?) {
                // Opening the task marked it read; a sent note changes the list, so it is read again.
                if (data == true) {
                    reloadTasks()
                } else {
                    // A plain redraw is enough here: the rows rebind and read the unread set
                    // again.
                    tasksAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    companion object {
        private const val EXTRA_SOURCE = "Source"
        /**
         * Sent as the limit of each request.
         */
        private const val PAGE_SIZE = 20

        val FRAGMENT_TAG: String = FOSTasksFragment::class.java.simpleName

        /**
         * The source goes into the arguments bundle so it survives the system recreating the
         * fragment.
         */
        fun newInstance(source: FOSTaskSource): FOSTasksFragment {
            return FOSTasksFragment().apply {
                arguments = Bundle().apply { putSerializable(EXTRA_SOURCE, source) }
            }
        }
    }
}
