package com.daltavia.bfantastic.app.application.ui.tasks.source

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener
import com.daltavia.bfantastic.app.application.models.tasks.FOSTaskSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.ui.tasks.tasks.FOSTasksFragment
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment
import com.daltavia.bfantastic.app.presentation.views.BFToolbar
import com.daltavia.bfantastic.app.presentation.views.FOSMaterialBadgeTextView
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton
import com.google.android.material.tabs.TabLayout

/**
 * The tasks screen of the side menu: one tab per task source, the unread counter and a button to
 * create a task (not linked to a job).
 */
class FOSTaskSourcesFragment : BFBaseFragment() {

    private val pages = ArrayList<FOSTasksFragment>()

    override fun layoutId(): Int = R.layout.fragment_task_sources

    override fun getFragmentTag(): String = FRAGMENT_TAG

    override fun viewNameForAnalytics(): String = FRAGMENT_TAG

    override fun runOnBackgroundThread() {
    }

    override fun runOnUiThread() {
    }

    override fun customizeToolbar(toolbar: BFToolbar) {
        super.customizeToolbar(toolbar)
        toolbar.setTextViewTitleInNav(getString(R.string.fragment_task_sources_title))
    }

    override fun onCreateView() {
        pages.clear()
        FOSTaskSource.values().forEach { pages.add(FOSTasksFragment.newInstance(it)) }

        val viewPager = rootView.findViewById<ViewPager>(R.id.tasksViewPager)
        viewPager.offscreenPageLimit = pages.size
        viewPager.adapter = FOSTaskSourcesPagerAdapter(childFragmentManager, pages)
        rootView.findViewById<TabLayout>(R.id.tasksTabLayout).setupWithViewPager(viewPager)

        rootView.findViewById<FOSButton>(R.id.createButton).setOnClickListener {
            FOSCacheManager.getInstance().screenManager.showCreateTaskActivity(null,
                object : FOSOnProcessCompletedListener<Boolean> {
                    override fun onProcessCompleted(data: Boolean?, messageError: String?) {
                        if (data == true) {
                            pages.forEach { if (it.view != null) it.reloadTasks() }
                        }
                    }
                })
        }
        updateUnreadIndicator()
    }

    override fun onBroadcastReceived(action: String?) {
        super.onBroadcastReceived(action)
        if (action == "UPDATE_UNREAD_TASKS_COUNTER") {
            updateUnreadIndicator()
        }
    }

    private fun updateUnreadIndicator() {
        val unread = FOSCacheManager.getInstance().sharedPrefsManager.unreadTaskIds.size
        rootView.findViewById<FOSMaterialBadgeTextView>(R.id.unreadIndicatorTextView).apply {
            text = unread.toString()
            visibility = if (unread > 0) View.VISIBLE else View.GONE
        }
    }

    companion object {
        val FRAGMENT_TAG: String = FOSTaskSourcesFragment::class.java.simpleName

        fun newInstance(): FOSTaskSourcesFragment = FOSTaskSourcesFragment()
    }
}
