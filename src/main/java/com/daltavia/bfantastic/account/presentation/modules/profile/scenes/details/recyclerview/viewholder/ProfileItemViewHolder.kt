/*
 * Binds one menu row of the profile list: an optional icon, a title from a string resource and an
 * optional accessory image. A tap anywhere on the row is handed to the base holder's
 * onRecyclerItemClicked.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.FOSProfileAdapter
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.items.ProfileAdapterItem
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder

class ProfileItemViewHolder(
    adapter: FOSProfileAdapter,
    itemView: View
) : FOSBaseRecyclerViewHolder<FOSProfileAdapter>(
    adapter,
    itemView
) {
    init {
        // The whole row is the click target; the View argument is unused.
        itemView.setOnClickListener { v: View? -> onRecyclerItemClicked() }
    }

    fun config(profileItem: ProfileAdapterItem) {
        // Only visibility depends on hasIconResId; the resource is set separately below.
        itemView.findViewById<AppCompatImageView>(R.id.iconImageView)?.visibility =
            if (profileItem.hasIconResId())
                View.VISIBLE
            else
                View.GONE

        // This runs whenever the icon view exists, even for rows whose icon is hidden, so
        // iconResId must be non-null for every item; a null throws a NullPointerException.
        itemView.findViewById<AppCompatImageView?>(R.id.iconImageView)
            ?.setImageResource(profileItem.iconResId!!)

        // getTitleResId is a string resource id, which setText(Int) resolves to text.
        itemView.findViewById<FOSTextView>(R.id.titleTextView)
            ?.setText(profileItem.getTitleResId())

        // Visibility follows isShowAccessory; the image itself comes from the row layout.
        itemView.findViewById<AppCompatImageView?>(R.id.accessoryImageView)
            ?.setVisibility(if (profileItem.isShowAccessory()) View.VISIBLE else View.GONE)
    }
}
