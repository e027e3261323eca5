/*
 * Binds a plain side-menu row from its SideMenuRowItem. The icon and title come straight from the
 * type's resource ids, and a counter is read at bind time from the shared preferences held by the
 * cache manager. A counter changes on screen only when the row is bound again, so new unread
 * values need a rebind to appear.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.SideMenuAdapter
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.SideMenuItemType
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.SideMenuRowItem
import com.daltavia.bfantastic.app.presentation.views.FOSMaterialBadgeTextView
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder

/**
 * Icon and title of a menu entry; Notifications, Tasks and Bonuses also show their unread counter.
 */
class SideMenuItemViewHolder(adapter: SideMenuAdapter, itemView: View) :
    FOSBaseRecyclerViewHolder<SideMenuAdapter>(adapter, itemView) {

    init {
        // The click listener is set once per holder, so a recycled holder keeps it while configure
        // swaps the content.
        itemView.setOnClickListener { onRecyclerItemClicked() }
    }

    fun configure(item: SideMenuRowItem) {
        itemView.findViewById<AppCompatImageView>(R.id.iconImageView).setImageResource(item.type.iconResId)
        itemView.findViewById<FOSTextView>(R.id.titleTextView).setText(item.type.titleResId)

        val prefs = FOSCacheManager.getInstance().sharedPrefsManager
        // Every other type falls to the else branch and yields 0, which hides the badge below.
        val counter = when (item.type) {
            SideMenuItemType.Notifications -> prefs.unreadInboxMessagesCounter
            // Tasks counts the ids in the stored unread set rather than reading a stored number.
            SideMenuItemType.Tasks -> prefs.unreadTaskIds.size
            SideMenuItemType.Bonuses -> prefs.unseenBonusesCounter
            else -> 0
        }
        val counterTextView = itemView.findViewById<FOSMaterialBadgeTextView>(R.id.counterTextView)
        // The text is set even for 0, so a recycled row never shows an old number once it becomes
        // visible again.
        counterTextView.text = counter.toString()
        // GONE frees the badge's space. For example, 3 unread task ids show "3", and an empty set
        // hides the badge.
        counterTextView.visibility = if (counter > 0) View.VISIBLE else View.GONE
    }
}
