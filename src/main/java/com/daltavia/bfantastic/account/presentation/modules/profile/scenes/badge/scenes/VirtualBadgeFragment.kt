/*
 * Shows a virtual badge that can be flipped between a front face and a QR code back. onCreateView
 * waits for the first layout pass, then loads the cord image and two card branding images with
 * Picasso, sizing each from its placeholder drawable's aspect ratio. onActivityCreated wires the
 * close, flip and chip taps to the view model and redraws the front view and QR code on every data
 * emission. Each cord image load, whether it succeeds or fails, ends in updateLayoutSize, which
 * positions the badge content and the cord image. flipBadge reads and toggles the shared isFront
 * flag and keeps the flip control disabled until its two-part animation has finished.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.scenes

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Observer
import app.mireria.core.extensions.application
import app.mireria.core.presentation.controls.chips.ChipContainerView
import app.mireria.core.presentation.controls.chips.item.ChipItem
import app.mireria.core.presentation.fragment.BaseFragment
import app.mireria.core.presentation.viewmodel.ViewModelFactory
import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.views.BadgeFrontView
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.RepositoryProvider
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_virtual_badge.view.*
import kotlin.math.roundToInt

/**
 * Built through newInstance(); the public no-argument constructor is kept for the framework.
 */
class VirtualBadgeFragment :
    BaseFragment<VirtualBadgeViewModel>() {

    /**
     * True while the front face shows; both animation halves read it, and it is toggled only after
     * the second half ends.
     */
    private var isFront = true

    override fun provideViewModelClass(): Class<VirtualBadgeViewModel> {
        return VirtualBadgeViewModel::class.java;
    }

    override fun provideViewModelFactory(): ViewModelFactory<VirtualBadgeViewModel> {
        // The factory lambda receives the SavedStateHandle and builds the view model with the
        // application, this fragment's uniqueKey and the badge repository.
        return ViewModelFactory(this) { savedStateHandle ->
            VirtualBadgeViewModel(
                this.application(),
                this.uniqueKey,
                savedStateHandle,
                RepositoryProvider.provideVirtualBadgeRepository()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_virtual_badge, container, false)
        // Deferred until after layout so the image views report real widths for resize; before
        // layout they would be 0.
        view.post {
            // Uses only the data value present at this moment; later emissions from the observer
            // do not reload the cord or branding images.
            Picasso.get()
                .load(viewModel.virtualBadgeViewData.value?.cordFrontImageURL)
                .placeholder(R.drawable.ic_cord_front)
                .resize(requireView().topImageView.width, calculateTopImageHeight().toInt())
                .centerCrop()
                .into(requireView().topImageView, object : Callback {
                    // Both outcomes call updateLayoutSize, so the layout is adjusted even when
                    // only the placeholder remains.
                    override fun onError(e: java.lang.Exception?) {
                        updateLayoutSize()
                    }

                    override fun onSuccess() {
                        updateLayoutSize()
                    }
                })
            var topImageHeight = 0.0
            val contentTopImageBitmap =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_card_branding_top, null)
            // The ratio is width over height of the bundled drawable; a 300x100 drawable gives
            // 3.0, so a 900px wide view gets a 300px height.
            val contentTopImageRatio =
                (contentTopImageBitmap?.intrinsicWidth?.toDouble()
                    ?.div(contentTopImageBitmap.intrinsicHeight.toDouble()))
                    ?: 0.0
            // A missing drawable yields a ratio of 0.0; the guard avoids dividing by zero and
            // leaves the height at 0.
            if (contentTopImageRatio > 0) {
                topImageHeight =
                    (requireView().contentTopImageView.width.toDouble()) / contentTopImageRatio
            }
            Picasso.get()
                .load(viewModel.virtualBadgeViewData.value?.cardBrandingTopImageURL)
                .placeholder(R.drawable.ic_card_branding_top)
                .resize(requireView().contentTopImageView.width, topImageHeight.toInt())
                .centerCrop()
                .into(requireView().contentTopImageView)
            var bottomImageHeight = 0.0
            val contentBottomImageBitmap =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_card_branding_bottom, null)
            // Same width-over-height calculation as the top image, using the bottom branding
            // drawable.
            val contentBottomImageRatio =
                (contentBottomImageBitmap?.intrinsicWidth?.toDouble()
                    ?.div(contentBottomImageBitmap.intrinsicHeight.toDouble()))
                    ?: 0.0
            if (contentBottomImageRatio > 0) {
                bottomImageHeight =
                    (requireView().contentBottomImageView.width.toDouble()) / contentBottomImageRatio
            }
            Picasso.get()
                .load(viewModel.virtualBadgeViewData.value?.cardBrandingBottomImageURL)
                .placeholder(R.drawable.ic_card_branding_bottom)
                .resize(requireView().contentBottomImageView.width, bottomImageHeight.toInt())
                .centerCrop()
                .into(requireView().contentBottomImageView)
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().closeImageButton.setOnClickListener {
            viewModel.onDismiss()
        }
        requireView().flipView.setOnClickListener {
            flipBadge()
        }
        // Chip taps forward only the tapped position; the view model maps it to a skill.
        requireView().badgeFrontView.onSkillClickListener = (object :
            ChipContainerView.OnChipItemClickListener {
            override fun onChipClickListener(position: Int) {
                viewModel.onSkillClicked(position)
            }
        })
        // Compliment chips forward their position to a separate view model handler.
        requireView().badgeFrontView.onComplimentClickListener = (object :
            ChipContainerView.OnChipItemClickListener {
            override fun onChipClickListener(position: Int) {
                viewModel.onComplimentClicked(position)
            }
        })
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; each emission
        // reconfigures the whole front view and reloads the QR code.
        viewModel.virtualBadgeViewData.observe(
            viewLifecycleOwner,
            Observer<VirtualBadgeViewData?> { data ->
                val chipTitleColor =
                    FOSColorUtils.getColor(R.color.colorBadge5)
                val chipCounterTextColor =
                    FOSColorUtils.getColor(R.color.colorBadge4)
                requireView().badgeFrontView.configure(
                    data?.avatarURL,
                    data?.name,
                    data?.type,
                    data?.rating,
                    data?.skills?.map {
                        // A skill's background color string is parsed into a color int; a null
                        // string falls back to colorBadge6.
                        ChipItem(
                            it.icon,
                            it.name,
                            it.count,
                            null,
                            chipTitleColor,
                            chipCounterTextColor,
                            it.backgroundColor?.let {
                                Color.parseColor(it)
                            } ?: FOSColorUtils.getColor(R.color.colorBadge6),
                            false
                        )
                    },
                    data?.compliments?.map {
                        ChipItem(
                            it.icon,
                            it.name,
                            it.count,
                            null,
                            chipTitleColor,
                            chipCounterTextColor,
                            it.backgroundColor?.let {
                                Color.parseColor(it)
                            } ?: FOSColorUtils.getColor(R.color.colorBadge6),
                            false
                        )
                    }
                )
                // The QR code loads into the back view with no placeholder and no resize.
                Picasso.get()
                    .load(data?.qrCodeURL)
                    .into(requireView().badgeBackView)
            })
    }

    /**
     * Sets the badge content's top margin to the distance between badgeView's height and
     * badgeCardView's height, clamped below by the cord height dimension and above by the cord
     * image height minus 16dp. The cord image is then moved so its bottom sits 16dp below that
     * margin. Example at density 2: cord image 400px gives a maximum of 368, badge 1000 and card
     * 800 give 200, so the margin is 200 and y = -(400-200)+32 = -168.
     */
    private fun updateLayoutSize() {
        view?.topImageView?.let {
            // Posted so the heights are read after the newly loaded image has been laid out.
            it.post {
                val badgeViewHeight = requireView().badgeView.height.toFloat()
                val badgeCardViewHeight = requireView().badgeCardView.height.toFloat()
                val topOverlayMidPointRest =
                    resources.getDimension(R.dimen.virtual_badge_cord_height)
                val topOverlayMidPointMax =
                    requireView().topImageView.height - ((16) * resources.displayMetrics.density)
                val requestedTopOverlayMidPoint =
                    Math.min(
                        topOverlayMidPointMax,
                        Math.max(
                            topOverlayMidPointRest,
                            badgeViewHeight - badgeCardViewHeight
                        )
                    )
                (requireView().badgeContentView.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                    layoutParams.topMargin = requestedTopOverlayMidPoint.roundToInt()
                    requireView().badgeContentView.layoutParams = layoutParams
                }
                // When the clamp hits its maximum, y 0 gives the same 16dp overlap, since 400 =
                // 368 + 32.
                if (requestedTopOverlayMidPoint == topOverlayMidPointMax) {
                    requireView().topImageView.y = 0f
                } else {
                    requireView().topImageView.y =
                        (-(requireView().topImageView.height - requestedTopOverlayMidPoint)) + ((16) * resources.displayMetrics.density)
                }
            }
        }
    }

    private fun flipBadge() {
        // Disabled so a second tap cannot start a flip while one is running; it is re-enabled in
        // the final end action.
        requireView().flipView.isEnabled = false

        // First half: turns the badge edge-on, rotating one way from the front and the other way
        // from the back, while narrowing it to 0.2 of its width.
        requireView().badgeView.animate().withLayer()
            .rotationY(if (isFront) 90f else -90f)
            // Animate the scaling of the badge from 1.0 to 0.2
            .scaleX(FLIP_ANIMATION_SCALE_X)
            // Keep the same scale on the Y axis
            .scaleY(FLIP_ANIMATION_SCALE_Y)
            .setDuration(FLIP_ANIMATION_DURATION)
            .setInterpolator(FLIP_ANIMATION_INTERPOLATOR_START)
            // Halfway through the flip, switch the front/back view's visibility
            .withEndAction {
                // At the edge-on point the rotation jumps to the opposite angle, so the second
                // half continues turning in the same direction instead of swinging back.
                val imageUrl = if (isFront) {
                    // When the front is rotating (isFront == true),
                    // we need to rotate the rest of the 90 degrees at a reverse angle (-90)
                    // We also set the back view as visible, otherwise the rotation wouldn't
                    // be noticeable
                    requireView().badgeView.rotationY = -90f
                    viewModel.virtualBadgeViewData.value?.cordRearImageURL
                } else {
                    // We are on the back already, so we just revert the previous rotation
                    requireView().badgeView.rotationY = 90f
                    viewModel.virtualBadgeViewData.value?.cordFrontImageURL
                }

                // The faces are swapped while the badge is edge-on, so the change is not seen.
                val placeholderRes = if (isFront) {
                    // Back view is visible, so we need to hide the front view
                    requireView().badgeFrontView.visibility = View.INVISIBLE
                    requireView().badgeBackView.visibility = View.VISIBLE
                    R.drawable.ic_cord_rear
                } else {
                    requireView().badgeFrontView.visibility = View.VISIBLE
                    requireView().badgeBackView.visibility = View.INVISIBLE
                    R.drawable.ic_cord_front
                }
                // Both the rear and front cord images use the front drawable's ratio for their
                // height, through calculateTopImageHeight.
                Picasso.get().load(imageUrl)
                    .resize(requireView().topImageView.width, calculateTopImageHeight().toInt())
                    .placeholder(placeholderRes)
                    .centerCrop()
                    .into(requireView().topImageView, object : Callback {
                        override fun onSuccess() {
                            updateLayoutSize()
                        }

                        override fun onError(e: Exception?) {
                            updateLayoutSize()
                        }
                    })

                // Second half: rotates back to 0 and sets scaleX to FLIP_ANIMATION_SCALE_Y, which
                // is 1f, restoring full width.
                requireView().badgeView.animate().withLayer()
                    // Complete the rotation setting the rotation to 0 and restoring the scale
                    .rotationY(0f)
                    .scaleX(FLIP_ANIMATION_SCALE_Y)
                    .scaleY(FLIP_ANIMATION_SCALE_Y)
                    .setDuration(FLIP_ANIMATION_DURATION)
                    .setInterpolator(FLIP_ANIMATION_INTERPOLATOR_END)
                    .withEndAction {
                        // Toggled only here, so isFront still describes the old face throughout
                        // the first end action.
                        isFront = !isFront
                        requireView().flipView.isEnabled = true
                    }
                    .start()
            }
            .start()
    }

    /**
     * Derives the cord image height from topImageView's width and the ic_cord_front ratio; a 900px
     * width and a ratio of 3.0 give 300. It returns 0.0 when the drawable is missing.
     */
    private fun calculateTopImageHeight(): Double {
        val topImageBitmap =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_cord_front, null)
        val topImageRatio =
            (topImageBitmap?.intrinsicWidth?.toDouble()
                ?.div(topImageBitmap.intrinsicHeight.toDouble()))
                ?: 0.0
        var topImageHeight = 0.0
        if (topImageRatio > 0) {
            topImageHeight = (requireView().topImageView.width.toDouble()) / topImageRatio
        }
        return topImageHeight
    }

    companion object {

        /**
         * Applies to each half, so a full flip takes about 600ms.
         */
        private const val FLIP_ANIMATION_DURATION = 300L
        private const val FLIP_ANIMATION_SCALE_X = 0.2f
        private const val FLIP_ANIMATION_SCALE_Y = 1f
        /**
         * The animation accelerates into the edge-on point and decelerates out of it.
         */
        private val FLIP_ANIMATION_INTERPOLATOR_START = FastOutLinearInInterpolator()
        private val FLIP_ANIMATION_INTERPOLATOR_END = LinearOutSlowInInterpolator()
        fun newInstance(): VirtualBadgeFragment {
            return VirtualBadgeFragment()
        }
    }

}
