/*
 * Binds a ChipItem onto a Material Chip. It builds HTML text with the value in bold and in its own
 * color, sets icon and text padding by whether an icon URL and text exist, and applies colors and
 * elevation. It then loads the icon through ImageManager into a Picasso Target. The newest Target
 * is kept in iconTarget and each callback checks it, so results from an older load are dropped
 * after recycling. Clicks report adapterPosition to the listener the adapter sets on bind.
 */
package app.mireria.core.presentation.controls.chips.recycler

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import app.mireria.core.R
import app.mireria.core.managers.image.ImageManager
import app.mireria.core.presentation.controls.chips.item.ChipItem
import app.mireria.core.presentation.controls.tobedeleted.FOSBaseRecyclerViewHolder
import app.mireria.core.utils.ColorUtils
import app.mireria.core.utils.CoreUtils
import com.google.android.material.chip.Chip
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ChipViewHolder(adapter: ChipContainerAdapter, itemView: View) :
    FOSBaseRecyclerViewHolder<ChipContainerAdapter>(adapter, itemView) {

    var onChipClickListener: OnChipClickListener? = null

    /**
     * Also holds a strong reference to the Target, since Picasso keeps Targets only weakly.
     */
    private var iconTarget: Target? = null

    init {
        (itemView as? Chip)?.setOnClickListener {
            // Read at click time, so it follows the row's current position and can be NO_POSITION
            // while the adapter is changing.
            onChipClickListener?.onChipClicked(adapterPosition)
        }
    }

    fun configure(chipItem: ChipItem) {

        val chip = (itemView as? Chip)

        var text = chipItem.title ?: ""

        chipItem.value?.let {
            // With title "Size" and value "XL" this yields "Size", two spaces, then "XL" in bold
            // and colored; a null title leaves just the spaced value.
            text += "  <font color=" + "\"" + ColorUtils.convertToHexColor(chipItem.valueColor) + "\"" + "><b>" + chipItem.value + "</b></font>"
        }

        chip?.text = CoreUtils.fromHtml(text)

        chip?.iconStartPadding = if (chipItem.imageURL.isNullOrEmpty()) 0F else context.resources.getDimension(R.dimen.chip_item_icon_padding_start)
        chip?.iconEndPadding = if (chipItem.imageURL.isNullOrEmpty()) 0F else context.resources.getDimension(R.dimen.chip_item_icon_padding_end)
        // text includes the value markup, so a value alone counts as text; beside an icon the gap
        // reuses the icon end padding.
        chip?.textStartPadding =
            if (text.isEmpty()) 0F else if (chipItem.imageURL.isNullOrEmpty()) context.resources.getDimension(R.dimen.chip_item_text_padding_start)
            else context.resources.getDimension(R.dimen.chip_item_icon_padding_end)
        chip?.textEndPadding = if (text.isEmpty()) 0F else context.resources.getDimension(R.dimen.chip_item_text_padding_end)

        chip?.setTextColor(chipItem.titleColor)

        chip?.chipBackgroundColor = ColorStateList.valueOf(chipItem.backgroundColor)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // 2dp in pixels, e.g. 6px at density 3.0.
            chip?.elevation = if (chipItem.showElevation) 2 * context.resources.displayMetrics.density else 0F

            chipItem.imageColor?.let {
                chip?.chipIconTint = ColorStateList.valueOf(it)
            }
                ?: run {
                    // If set, we might need to reset the icon color.
                    chip?.chipIconTint = null
                }
        }

        if (chipItem.imageURL.isNullOrEmpty()) {

            // Nulling it makes any pending load from an earlier bind fail its identity check.
            iconTarget = null
            chip?.chipIcon = null
        }
        else {

            // The also block sets iconTarget before into() runs, so a placeholder delivered
            // synchronously already passes the check.
            ImageManager
                .getInstance(context)
                .load(chipItem.imageURL)
                .placeholder(R.drawable.ic_chip_icon_placeholder)
                .into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        if (iconTarget !== this) return
                        chip?.chipIcon = BitmapDrawable(context.resources, bitmap)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        if (iconTarget !== this) return
                        chip?.chipIcon = errorDrawable
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        if (iconTarget !== this) return
                        chip?.chipIcon = placeHolderDrawable
                    }
                }.also { iconTarget = it })
        }
    }

    interface OnChipClickListener {

        fun onChipClicked(position: Int)
    }
}
