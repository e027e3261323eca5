package com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.viewholder

import android.view.View

import androidx.appcompat.widget.SwitchCompat

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.SideMenuAdapter
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder

/**
 * The on-demand availability switch. Only a change made by the user reaches the listener.
 */
class SideMenuSwitchViewHolder(adapter: SideMenuAdapter, itemView: View) :
    FOSBaseRecyclerViewHolder<SideMenuAdapter>(adapter, itemView) {

    var onDemandStatusChangeListener: SideMenuAdapter.OnDemandStatusChangeListener? = null

    private val switchView: SwitchCompat = itemView.findViewById(R.id.switchView)

    fun configure(title: String?, checked: Boolean) {
        itemView.findViewById<FOSTextView>(R.id.titleTextView).text = title
        // The listener is detached while the stored state is shown, so binding reports no change.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = checked
        switchView.setOnCheckedChangeListener { _, isChecked ->
            onDemandStatusChangeListener?.onDemandStatusChanged(isChecked)
        }
    }
}
