/*
 * Shows a list of chips in a Material ChipGroup: createViewHolder returns an empty group and
 * bindViewHolder rebuilds one Chip for each entry in chips. Each chip's click reports its
 * ChipViewData to clipClickListener, either at once or after the whole group fades out, with the
 * group fading back in afterwards.
 */
package app.mireria.core.presentation.adapter.items

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import app.mireria.core.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup

/**
 * When animateClicks is false, clicks reach the listener at once with no fade.
 */
class ChipGroupItem(
    itemMargin: ItemMargin?,
    itemPadding: ItemPadding?,
    private val animateClicks: Boolean = true
) : BaseItem(itemMargin, itemPadding), BaseItem.IViewHolderConfigurator<ChipGroup> {

    @Suppress("unused")
    constructor() : this(
        itemMargin = null,
        itemPadding = null
    )

    /**
     * Edits to this list show only on the next bind, because chips are created from it there.
     */
    var chips = arrayListOf<ChipViewData>()

    /**
     * Read when a click happens rather than when binding, so a listener set after binding still
     * receives clicks.
     */
    var clipClickListener: IChipClickListener? = null

    data class ChipViewData(
        @ColorRes val backgroundColorResId: Int,
        @ColorRes val foregroundColorResId: Int,
        val isCheckable: Boolean,
        val title: String
    )

    interface IChipClickListener {
        fun onChipClick(chipViewData: ChipViewData)
    }

    override fun createViewHolder(context: Context, viewGroup: ViewGroup?): View {
        return ChipGroup(context)
    }

    override fun bindViewHolder(view: ChipGroup) {
        // Clears chips from any earlier bind; without this, binding the same group twice would
        // show every chip twice.
        view.removeAllViews()
        chips.forEach { chipData ->
            val chip = Chip(view.context)
            // The Filter chip style is applied before the text, text colour, checkable state and
            // background, so those values are set on top of the style.
            chip.setChipDrawable(
                ChipDrawable.createFromAttributes(
                    view.context,
                    null,
                    0,
                    R.style.Widget_MaterialComponents_Chip_Filter
                )
            )
            chip.text = chipData.title
            chip.setTextColor(
                ResourcesCompat.getColor(
                    view.context.resources,
                    chipData.foregroundColorResId,
                    null
                )
            )
            chip.isCheckable = chipData.isCheckable
            chip.chipBackgroundColor =
                ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        view.context.resources,
                        chipData.backgroundColorResId,
                        null
                    )
                )
            chip.setOnClickListener {
                if (animateClicks) {
                    val duration = view.resources.getInteger(android.R.integer.config_longAnimTime)
                    // The fade uses the system long animation time for both halves, so one click
                    // takes twice that duration before the group is fully visible again.
                    view.animate().alpha(0f).setDuration(duration.toLong())
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                clipClickListener?.onChipClick(chipData)
                                // Clearing the listener stops the fade-in's end from calling
                                // onChipClick a second time.
                                view.animate().alpha(1f).setDuration(duration.toLong()).setListener(null)
                            }
                        })
                } else {
                    clipClickListener?.onChipClick(chipData)
                }
            }
            view.addView(chip)
        }
    }

    /**
     * Returns true because each chip handles its own clicks.
     */
    override fun providesOwnClickListener(): Boolean {
        return true
    }
}
