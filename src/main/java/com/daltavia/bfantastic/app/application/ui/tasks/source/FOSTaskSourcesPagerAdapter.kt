package com.daltavia.bfantastic.app.application.ui.tasks.source

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.daltavia.bfantastic.app.application.models.tasks.FOSTaskSource
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils

/**
 * One page per task source, in the order of FOSTaskSource (tasks from me, then tasks for me); the
 * tab titles follow that order.
 */
class FOSTaskSourcesPagerAdapter(fragmentManager: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? =
        FOSStringUtils.getString(FOSTaskSource.values()[position].textResId)
}
