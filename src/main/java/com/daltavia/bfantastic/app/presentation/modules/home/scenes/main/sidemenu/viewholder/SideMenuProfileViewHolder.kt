/*
 * Binds the side-menu header from a SideMenuHeaderItem. Picasso loads the avatar and crops it to a
 * circle, the name and an optional rating are set, and the frame and badge chips go to their own
 * views. Chip taps pass through one listener installed in init, which forwards to the mutable
 * onChipItemClickListener property. The owner can therefore set or replace that property after
 * construction without rewiring the chip container.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import app.mireria.core.presentation.controls.chips.ChipContainerView

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.badge.ProfileBadgeView
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.db.models.badge.extension.toChipItems
import com.daltavia.bfantastic.app.application.utils.transformation.FOSCircleTransform
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.SideMenuAdapter
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.SideMenuHeaderItem
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder
import com.squareup.picasso.Picasso

/**
 * Avatar, name, rating, frame and badge chips of the user. A tap on the header opens the profile;
 * a tap on a chip goes to the chip listener with the chip's position.
 */
class SideMenuProfileViewHolder(adapter: SideMenuAdapter, itemView: View) :
    FOSBaseRecyclerViewHolder<SideMenuAdapter>(adapter, itemView) {

    /**
     * This is null until the owner assigns it, and the safe call below drops chip taps until then.
     */
    var onChipItemClickListener: ChipContainerView.OnChipItemClickListener? = null

    init {
        itemView.setOnClickListener { onRecyclerItemClicked() }
        itemView.findViewById<ChipContainerView>(R.id.chipRecyclerView)
            .setOnChipClickListener(object : ChipContainerView.OnChipItemClickListener {
                override fun onChipClickListener(position: Int) {
                    // The property is read at tap time, so a later assignment takes effect at
                    // once.
                    onChipItemClickListener?.onChipClickListener(position)
                }
            })
    }

    fun configure(item: SideMenuHeaderItem) {
        // ic_profile shows while the image loads and also when loading fails.
        Picasso.get().load(item.avatarUrl)
            .placeholder(R.drawable.ic_profile)
            .error(R.drawable.ic_profile)
            .transform(FOSCircleTransform())
            .into(itemView.findViewById<AppCompatImageView>(R.id.avatarImageView))
        // A null name clears the text, so a recycled header shows no earlier name.
        itemView.findViewById<FOSTextView>(R.id.nameTextView).text = item.cleanerName

        val rating = item.rating
        val ratingTextView = itemView.findViewById<FOSTextView>(R.id.ratingTextView)
        // The rating shows only when the configuration allows it and a value exists. It is
        // formatted with Double.toString, so 4.5 shows "4.5" and 5.0 shows "5.0".
        if (FOSAppConfiguration.shouldShowBettrRating() && rating != null) {
            ratingTextView.visibility = View.VISIBLE
            ratingTextView.text = rating.toString()
        } else {
            ratingTextView.visibility = View.GONE
            // The text is cleared as well as hidden, so no earlier rating stays in a recycled
            // holder.
            ratingTextView.text = null
        }

        itemView.findViewById<ProfileBadgeView>(R.id.profileBadgeView).setFrame(item.frame)
        // toChipItems runs only for a non-null list, and a null badges list passes null on to the
        // chip container.
        itemView.findViewById<ChipContainerView>(R.id.chipRecyclerView).setChipItems(item.badges?.toChipItems())
    }
}
