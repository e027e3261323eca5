/*
 * Stacks three full-width image rows vertically and plays one of three looping animations on them,
 * chosen by a Type when the view is built. createJobChangeView constructs the view, whose init
 * builds the rows. It then calls setupWithType, which loads that type's drawables and posts the
 * matching animation. Each animation drives row layout params or translations from ValueAnimators,
 * and each re-starts itself after ANIMATION_DELAY when it ends, so it keeps looping. All
 * constructors are private, so the factory is the only way in.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedulechanges

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.daltavia.bfantastic.R

class FOSJobChangesAnimatedView : LinearLayout, FOSAnimatedView {
    /**
     * Picks the drawable set and motion. Added grows the middle row from nothing. Removed closes
     * the top and bottom rows over the middle while the middle slides off to the right. Changed
     * swaps the top and middle rows.
     */
    enum class Type {
        Added,
        Removed,
        Changed
    }

    /**
     * Set in init, which every constructor calls, so they exist before any setup method touches
     * them.
     */
    private lateinit var topImageView: ImageView
    private lateinit var middleImageView: ImageView
    private lateinit var bottomImageView: ImageView

    private constructor(context: Context) : super(context) {
        init()
    }

    private constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Rows are added top, middle, bottom, and VERTICAL orientation makes child index order match
     * on-screen order.
     */
    private fun init() {
        orientation = VERTICAL

        topImageView = createImageView()
        middleImageView = createImageView()
        bottomImageView = createImageView()

        addView(topImageView, createLayoutParams())
        addView(middleImageView, createLayoutParams())
        addView(bottomImageView, createLayoutParams())
    }

    /**
     * The when covers every Type entry, so a new entry needs its own branch here.
     */
    private fun setupWithType(type: Type) {
        when(type) {
            Type.Added -> setupAddedAnimation()
            Type.Removed -> setupRemovedAnimation()
            Type.Changed -> setupChangedAnimation()
        }
    }

    private fun setupAddedAnimation() {
        topImageView.setImageResource(R.drawable.ic_anim_added_job_top)
        middleImageView.setImageResource(R.drawable.ic_anim_added_job_middle)
        bottomImageView.setImageResource(R.drawable.ic_anim_added_job_bottom)

        // The animation is posted rather than started inline, as in the other two setups, where
        // the animators read the rows' measured width and height, which are 0 until the view has
        // been laid out.
        post {
            startAddedAnimation()
        }
    }

    private fun setupRemovedAnimation() {
        topImageView.setImageResource(R.drawable.ic_anim_removed_job_top)
        middleImageView.setImageResource(R.drawable.ic_anim_removed_job_middle)
        bottomImageView.setImageResource(R.drawable.ic_anim_removed_job_bottom)

        post {
            removedJobAnimation()
        }
    }

    private fun setupChangedAnimation() {
        topImageView.setImageResource(R.drawable.ic_anim_changed_job_top)
        middleImageView.setImageResource(R.drawable.ic_anim_changed_job_middle)
        bottomImageView.setImageResource(R.drawable.ic_anim_changed_job_bottom)

        post {
            rescheduledJobAnimation()
        }
    }

    /**
     * FIT_XY stretches the drawable to the row's bounds, so the middle image squashes while its
     * height animates instead of being cropped.
     */
    private fun createImageView(): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Each call builds a new params object, so each row owns its own params. startAddedAnimation
     * mutates the middle row's height, which would resize every row if the object were shared.
     */
    private fun createLayoutParams(): LayoutParams {
        val height = resources.getDimension(R.dimen.activity_job_changes_content_item_height).toInt()

        return LayoutParams(
            LayoutParams.MATCH_PARENT,
            height
        ).apply {
            leftMargin = resources.getDimension(R.dimen.activity_job_changes_content_item_margin_horizontal).toInt()
            rightMargin = resources.getDimension(R.dimen.activity_job_changes_content_item_margin_horizontal).toInt()
            topMargin = resources.getDimension(R.dimen.activity_job_changes_content_item_margin_vertical).toInt()
            bottomMargin = resources.getDimension(R.dimen.activity_job_changes_content_item_margin_vertical).toInt()
        }
    }

    private fun startAddedAnimation() {
        val layoutParams = middleImageView.layoutParams

        // Collapse the middle row before the animator starts so the growth begins from zero
        // height.
        layoutParams.height = 0
        middleImageView.layoutParams = layoutParams

        // Grows from 0 up to the row-height dimension, the same height every row is created with.
        ValueAnimator.ofInt(
            0,
            resources.getDimension(R.dimen.activity_job_changes_content_item_height).toInt()
        ).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Int

                layoutParams.height = animatedValue

                // Reassigning the params is what triggers a new layout. Changing the height field
                // alone would not resize the row.
                middleImageView.layoutParams = layoutParams
            }

            addListener(
                object : FOSAnimatorListener() {
                    // The restart waits ANIMATION_DELAY in postDelayed and then ANIMATION_DELAY
                    // again as startDelay. Each run starts again from 0, so the middle row returns
                    // to zero height.
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)

                        // Replay after a pause so the animation loops
                        postDelayed(
                            {
                                animation?.startDelay = ANIMATION_DELAY

                                animation?.start()
                            }, ANIMATION_DELAY
                        )
                    }
                }
            )

            interpolator = AccelerateDecelerateInterpolator()

            duration = ANIMATION_DURATION

            startDelay = ANIMATION_DELAY

            start()
        }
    }

    private fun removedJobAnimation() {
        // Half of one row pitch, where pitch is row height plus the top and bottom margins. For
        // example, height 40 and margin 8 give (40 + 16) / 2 = 28, so top and bottom each move 28
        // and meet over the middle slot.
        val finalValueTopBottom =
            (middleImageView.height + (resources.getDimension(R.dimen.activity_job_changes_content_item_margin_vertical) * 2)) / 2

        val animValueTopBottom = ValueAnimator.ofFloat(0f, finalValueTopBottom).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Float

                topImageView.translationY = animatedValue
                bottomImageView.translationY = -animatedValue
            }
        }

        // The middle row's own width plus both side margins. For example, width 300 and margin 16
        // give 332, carrying it fully past its slot to the right.
        val finalValueMiddle =
            middleImageView.width.toFloat() + (resources.getDimension(R.dimen.activity_job_changes_content_item_margin_horizontal) * 2)

        val animValueMiddle = ValueAnimator.ofFloat(0F, finalValueMiddle).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Float

                middleImageView.translationX = animatedValue
            }
        }

        // Duration, interpolator and startDelay set on the set apply to both children, so the rows
        // move in step.
        AnimatorSet().apply {
            playTogether(
                animValueTopBottom,
                animValueMiddle
            )

            addListener(
                object : FOSAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)

                        // Replay after a pause so the animation loops
                        postDelayed(
                            {
                                animation?.startDelay = ANIMATION_DELAY

                                animation?.start()
                            }, ANIMATION_DELAY
                        )
                    }
                }
            )

            interpolator = AccelerateDecelerateInterpolator()

            startDelay = ANIMATION_DELAY

            duration = ANIMATION_DURATION

            start()
        }
    }

    private fun rescheduledJobAnimation() {
        // One full row pitch. For example, height 48 and margin 8 give 48 + 16 = 64, so the top
        // row lands where the middle was.
        val finalValueTop =
            topImageView.height + (resources.getDimension(R.dimen.activity_job_changes_content_item_margin_vertical) * 2)

        val animValueTop = ValueAnimator.ofFloat(0f, finalValueTop).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Float

                topImageView.translationY = animatedValue
            }
        }

        // Reads topImageView's height, which matches the middle row because all rows get the same
        // height dimension. The middle row rises 64 in the example while the top row falls 64,
        // swapping them.
        val finalValueMiddle =
            topImageView.height + (resources.getDimension(R.dimen.activity_job_changes_content_item_margin_vertical) * 2)

        val animValueMiddle = ValueAnimator.ofFloat(0f, finalValueMiddle).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Float

                middleImageView.translationY = -animatedValue
            }
        }

        AnimatorSet().apply {
            playTogether(
                animValueTop,
                animValueMiddle
            )

            addListener(
                object : FOSAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)

                        // Replay after a pause so the animation loops
                        postDelayed(
                            {
                                animation?.startDelay = ANIMATION_DELAY

                                animation?.start()
                            }, ANIMATION_DELAY
                        )
                    }
                }
            )

            interpolator = AccelerateDecelerateInterpolator()

            duration = ANIMATION_DURATION

            startDelay = ANIMATION_DELAY

            start()
        }
    }

    companion object {
        /**
         * Both values are milliseconds, the unit ValueAnimator and postDelayed expect.
         */
        private const val ANIMATION_DURATION = 1000L
        private const val ANIMATION_DELAY = 1000L

        /**
         * Sets the type straight after construction. The posted animation then runs once the view
         * is attached and laid out.
         */
        fun createJobChangeView(context: Context, type: Type): FOSJobChangesAnimatedView {
            return FOSJobChangesAnimatedView(context).apply {
                setupWithType(type)
            }
        }
    }
}
