/*
 * Binds the header row of the profile list: splash background, round avatar, name, optional
 * rating, frame badge, badge chips and an unseen-reviews counter. Click handlers are wired once in
 * init and forward to nullable listener properties, so the owner can set or replace listeners at
 * any time, and taps before that are ignored. config reads global state: the rating flag from
 * FOSAppConfiguration and the unseen counter from shared preferences. It also sizes the header to
 * fill the RecyclerView height left over after the fixed-height profile rows, so the result
 * depends on the RecyclerView already having been laid out.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat

import app.mireria.core.presentation.controls.chips.ChipContainerView

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.views.rating.RatingView
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.badge.ProfileBadgeView
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.FOSProfileAdapter
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.interfaces.OnBettrScoreClickListener
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.interfaces.OnProfileImageClickListener
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.items.ProfileAdapterItem
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.items.ProfileHeaderAdapterItem
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.db.models.badge.extension.toChipItems
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.daltavia.bfantastic.app.application.utils.transformation.FOSCircleTransform
import com.daltavia.bfantastic.app.presentation.views.FOSMaterialBadgeTextView
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder
import com.squareup.picasso.Picasso

import kotlin.math.roundToInt

class ProfileHeaderViewHolder(adapter: FOSProfileAdapter, itemView: View) : FOSBaseRecyclerViewHolder<FOSProfileAdapter>(adapter, itemView) {
    /**
     * These listener properties are read at click time rather than captured in init, so assigning
     * them after construction still works.
     */
    var onProfileImageClickListener: OnProfileImageClickListener? = null
    var onBettrScoreClickListener: OnBettrScoreClickListener? = null
    var onChipClickListener: ChipContainerView.OnChipItemClickListener? = null

    init {
        val avatarImageView = itemView.findViewById<AppCompatImageView?>(R.id.avatarImageView)
        avatarImageView?.setOnClickListener { onProfileImageClickListener?.onProfileImageClicked() }

        val viewReviewsButton = itemView.findViewById<FOSButton?>(R.id.viewReviewsButton)
        viewReviewsButton?.setOnClickListener { onBettrScoreClickListener?.onBettrScoreClicked() }

        val chipRecyclerView = itemView.findViewById<ChipContainerView>(R.id.chipRecyclerView)
        // Chip taps pass the chip position through unchanged to whichever chip listener is set at
        // that moment.
        chipRecyclerView.setOnChipClickListener(object : ChipContainerView.OnChipItemClickListener {
            override fun onChipClickListener(position: Int) {
                onChipClickListener?.onChipClickListener(position)
            }
        })
    }

    fun config(data: ProfileHeaderAdapterItem) {
        // The splash URL comes from the frame, so it is null when the profile has no frame.
        Picasso.get().load(data.frame?.splashImageURL).into(itemView.findViewById<AppCompatImageView>(R.id.backgroundImageView))
        // The default profile icon shows while the avatar loads and stays if the load fails. The
        // loaded image is cropped to a circle.
        Picasso.get().load(data.avatarURL)
            .placeholder(R.drawable.ic_profile)
            .error(R.drawable.ic_profile)
            .transform(FOSCircleTransform())
            .into(itemView.findViewById<AppCompatImageView>(R.id.avatarImageView))
        itemView.findViewById<FOSTextView>(R.id.nameTextView)?.text = data.name
        val rating = data.rating
        // The rating shows only when the config allows it and a value exists. Otherwise the views
        // are reset to 0 and empty text, so a recycled header does not keep an old rating.
        if (FOSAppConfiguration.shouldShowBettrRating() && rating != null) {
            itemView.findViewById<LinearLayoutCompat>(R.id.ratingContainerView)?.visibility = View.VISIBLE
            itemView.findViewById<RatingView>(R.id.ratingView)?.setRating(rating)
            // The raw Double is shown as text, for example 4.5 becomes "4.5", after passing
            // through getHtml.
            itemView.findViewById<FOSTextView>(R.id.ratingTextView)?.text = FOSUtils.getHtml(rating.toString())
        } else {
            itemView.findViewById<LinearLayoutCompat>(R.id.ratingContainerView)?.visibility = View.GONE
            itemView.findViewById<RatingView>(R.id.ratingView)?.setRating(0.0)
            itemView.findViewById<FOSTextView>(R.id.ratingTextView)?.text = null
        }

        itemView.findViewById<ProfileBadgeView>(R.id.profileBadgeView).setFrame(data.frame)
        itemView.findViewById<ChipContainerView>(R.id.chipRecyclerView).setChipItems(data.badges?.toChipItems())
        // The reviews button depends only on the config flag, so it can show even when the rating
        // is null and the rating row is hidden.
        itemView.findViewById<FOSButton?>(R.id.viewReviewsButton)?.visibility = if (FOSAppConfiguration.shouldShowBettrRating()) View.VISIBLE else View.GONE
        val manager = FOSCacheManager.getInstance().sharedPrefsManager
        val unseenRatingsCounter = manager.unseenRatingsCounter

        val unseenBettrRatingsCounterView = itemView.findViewById<View?>(R.id.unseenReviewsCounterView) as? FOSMaterialBadgeTextView
        unseenBettrRatingsCounterView?.text = unseenRatingsCounter.toString()
        // The badge is hidden only for exactly 0; any other value, negative ones included, is
        // shown.
        unseenBettrRatingsCounterView?.visibility = if (unseenRatingsCounter == 0) View.GONE else View.VISIBLE

        // The header fills the space left in the list below the profile items
        var outerHeight = 0f
        // Adds one row height for each ProfileAdapterItem in the adapter. getDimension returns
        // pixels, for example 56dp at density 2 gives 112f. Three such rows give 336f.
        for (i in 0..<adapter.itemCount) {
            val adapterItem = adapter.getItem(i)
            if (adapterItem is ProfileAdapterItem) {
                outerHeight += getContext().resources.getDimension(R.dimen.side_menu_height_profile_item)
            }
        }

        val rv = adapter?.recyclerView
        // With no RecyclerView, or one not laid out yet, the base height is 0, so the header
        // height comes out zero or negative.
        val recyclerViewHeight = rv?.height ?: 0
        val layoutParams = itemView.layoutParams
        // For example, a 1000px list with 336f of rows gives (1000 - 336f).roundToInt() = 664.
        layoutParams.height = (recyclerViewHeight - outerHeight).roundToInt()
        // The params are assigned back so the view requests a new layout with the changed height.
        itemView.layoutParams = layoutParams
    }
}
