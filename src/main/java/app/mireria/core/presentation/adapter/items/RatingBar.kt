/*
 * Shows a five-star rating bar whose settings are kept in fields and copied to a ProperRatingBar
 * in bindViewHolder. setupWithJson can fill gravity and the two star drawables from a screen
 * description, looking the drawables up by resource name. Picks made by the user are passed on
 * through ratingListener.
 */
package app.mireria.core.presentation.adapter.items

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.mireria.core.presentation.controls.properratingbar.ProperRatingBar
import app.mireria.core.presentation.controls.properratingbar.RatingListener
import app.mireria.core.presentation.data.screen.ScreenItem
import app.mireria.core.presentation.data.screen.ScreenItemLayout

/**
 * This class can be used to represent stars rating bar with `5 total stars`
 *
 * @property ratingListener listens on rating changes
 * @property rating current rating selected by default
 * @property isClickable if set to false this view will be not clickable (defined in #bindViewHolder)
 */
class RatingBar(itemMargin: ItemMargin?, itemPadding: ItemPadding?) :
    BaseItem(itemMargin, itemPadding), BaseItem.IViewHolderConfigurator<ProperRatingBar> {

    /**
     * Creates the item with no margin and no padding.
     */
    constructor() : this(itemMargin = null, itemPadding = null)

    companion object {
        const val JSON_ITEM_TYPE = "RatingBar"
        const val NUM_STARS = 5
    }

    var ratingListener: IRatingBarListener? = null
    /**
     * Copied into the view on each bind; a user's pick does not change this field.
     */
    var rating: Int = 0
    var isClickable: Boolean = true

    var gravity = Gravity.CENTER

    var normalDrawable: Drawable? = null
    var selectedDrawable: Drawable? = null

    interface IRatingBarListener {
        fun onRatingChanged(rating: Int)
    }

    override fun setupWithJson(
        context: Context,
        jsonUiItem: ScreenItem?,
        defaultLayout: ScreenItemLayout?
    ) {
        super.setupWithJson(context, jsonUiItem, defaultLayout)

        // Falls back to centre whenever the item, its properties or their gravity are missing.
        gravity = jsonUiItem?.properties?.getGravity() ?: Gravity.CENTER // default gravity

        // normal state rating star
        jsonUiItem?.properties?.images?.starUnselected?.let { starUnselected ->
            val imageIdentifier = context.resources
                .getIdentifier(starUnselected.name, "drawable", context.packageName)
            // getIdentifier returns 0 when no drawable has that name, so an unknown name leaves
            // the drawable unchanged.
            if (imageIdentifier != 0) {
                normalDrawable = ResourcesCompat.getDrawable(context.resources, imageIdentifier, null)
            }
        }

        // selected state rating star
        jsonUiItem?.properties?.images?.starSelected?.let { starSelected ->
            val imageIdentifier = context.resources
                .getIdentifier(starSelected.name, "drawable", context.packageName)
            if (imageIdentifier != 0) {
                // Same lookup for the selected star; a failed lookup here is enough to keep the
                // default ticks in bindViewHolder.
                selectedDrawable = ResourcesCompat.getDrawable(context.resources, imageIdentifier, null)
            }
        }
    }

    override fun createViewHolder(context: Context, viewGroup: ViewGroup?): View {
        return ProperRatingBar(context, null).apply {
            // The star count is fixed once when the view is created and is not set again on bind.
            numStars = NUM_STARS
        }
    }

    override fun bindViewHolder(view: ProperRatingBar) {
        view.gravity = gravity
        view.isClickable = isClickable
        view.rating = rating
        // Custom stars are used only when both drawables were found; with only one, the view keeps
        // its default ticks.
        if (normalDrawable != null && selectedDrawable != null) {
            view.apply {
                tickNormalDrawable = normalDrawable
                tickSelectedDrawable = selectedDrawable
                useSymbolicTick = false // order should be here
                // afterInit is called only after both drawables and the symbolic flag have been
                // assigned.
                afterInit()
            }
        }
        // A new listener replaces the previous one on each bind and reads ratingListener at pick
        // time, passing on the bar's current rating.
        view.setListener(object : RatingListener {
            override fun onRatePicked(bar: ProperRatingBar) {
                ratingListener?.onRatingChanged(bar.rating)
            }

        })
    }

    override fun providesOwnClickListener(): Boolean {
        return true
    }
}
