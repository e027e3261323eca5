package app.mireria.core.presentation.adapter.items

import android.content.Context
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import app.mireria.core.model.provider.CoreProvider
import app.mireria.core.presentation.controls.FantasticTextView
import app.mireria.core.presentation.data.screen.ScreenItem
import app.mireria.core.presentation.data.screen.ScreenItemLayout
import app.mireria.core.utils.CoreUtils

/**
 * An item that displays some text belonging a [CharSequence].
 */
class TextItem
/**
 * Creates a new [TextItem] object
 *
 * @param margin the margins to be used for this item
 * @param padding the padding to be used for this item
 */
(margin: ItemMargin? = null, padding: ItemPadding? = null) : BaseItem(margin, padding), BaseItem.IViewHolderConfigurator<FantasticTextView>, IStyledTextItem {

    /**
     * Returns the TextItem's text
     *
     * @return the TextItem's text
     */
    /**
     * Set the [CharSequence] to be used as the text of the item
     *
     * @param text the [CharSequence] to be used as the text on the item
     */
    var text: CharSequence? = null

    /**
     * Returns the item's text gravity
     *
     * @return an integer for the text gravity, values normally found on [Gravity]
     */
    /**
     * Sets the gravity for this item's text, values normally used to describe a text gravity are defined bu the [Gravity]
     * class.
     *
     * @param textGravity an integer representing the text Gravity
     */
    var textGravity: Int = 0

    /**
     * Get this item's custom styling [StyleRes]
     *
     * @return this item's style resource
     */
    /**
     * Sets a style resource for this item
     *
     * @param textAppearanceStyleRes the style resource, (use a resource
     * from `android.R.style.TextXXXXX` for base cases)
     */
    override var textAppearanceStyleRes: Int = android.R.style.TextAppearance

    /**
     * Returns the drawable padding currently set
     *
     * @return a size pixel size for this item's drawable padding
     */
    /**
     * Sets the amount of padding that should separate the item's drawables
     * (icons) from the text itself, This padding is applied to all the drawables equally.
     *
     * @param drawablePadding the padding size in pixels.
     */
    var drawablePaddingPx: Int = 0

    /**
     * Returns the item's drawable tint
     *
     * @return color for this item's drawable tint
     */
    /**
     * Defines the drawables tint to be used, the tint will be equally applied to all drawables
     *
     * @param drawableTintColor the color for the drawables tint
     */
    var drawableTintColor: Int = 0

    /**
     * Returns a resource id for the left drawable resource
     *
     * @return the left drawable's resource id
     */
    /**
     * Define a drawable to be used during the rendering of the left drawable icon on this TextItem
     *
     * @param drawableLeftResId the drawable icon resource id
     */
    var drawableLeftResId: Int = 0

    /**
     * Returns a resource id for the top drawable resource
     *
     * @return the top drawable's resource id
     */
    /**
     * Define a drawable to be used during the rendering of the top drawable icon on this TextItem
     *
     * @param drawableTopResId the drawable icon resource id
     */
    var drawableTopResId: Int = 0

    /**
     * Returns a resource id for the right drawable resource
     *
     * @return the right drawable's resource id
     */
    /**
     * Define a drawable to be used during the rendering of the right drawable icon on this TextItem
     *
     * @param drawableRightResId the drawable icon resource id
     */
    var drawableRightResId: Int = 0

    /**
     * Returns a resource id for the bottom drawable resource
     *
     * @return the bottom drawable's resource id
     */
    /**
     * Define a drawable to be used during the rendering of the bottom drawable icon on this TextItem
     *
     * @param drawableBottomResId the drawable icon resource id
     */
    var drawableBottomResId: Int = 0

    /**
     * Returns if the text is single line toggle
     *
     * @return if the text is single line toggle
     */
    /**
     * Sets if the text that this TextItem displays should be single line only or not
     *
     * @param singleLine true if this TextItem is limited to single line of text, false otherwise
     */
    var singleLine: Boolean = false

    /**
     * Returns the [LinkMovementMethod] being used on the Item
     *
     * @return the [LinkMovementMethod] being used
     */
    /**
     * Provide a [LinkMovementMethod] to be used in order to allow for action that involves operations on [CharSequence]
     * to be used with the text on this item.
     *
     * @param movementMethod the [LinkMovementMethod] to be used
     */
    var movementMethod: LinkMovementMethod? = null

    /**
     * Returns the text link color being used
     *
     * @return the text link color being used
     */
    /**
     * Sets the link text color to be used by the text view
     *
     * @param textLinkColor the link text color as an an argb value.
     */
    var textLinkColor: Int = 0

    /**
     * Returns if this item is enabled or not
     *
     * @return if this item is enabled or not
     */
    /**
     * Enables or disables this item
     *
     * @param enabled if this item is enabled or not
     */
    var isEnabled = true


    /**
     * When you implement this method remember to always call `super.setupWithJson(context, jsonItem)`
     *
     * @param context     allows you can access the application's resources
     * @param jsonUiItem  the json object describing the UI
     * @param defaultLayout the item with default values for the items
     */
    override fun setupWithJson(context: Context, jsonUiItem: ScreenItem?, defaultLayout: ScreenItemLayout?) {
        super.setupWithJson(context, jsonUiItem, defaultLayout)
        if (jsonUiItem != null) {
            jsonUiItem.properties?.let {
                text = if(it.shouldFormatTextAsHtml()) CoreUtils.fromHtml(it.title) else it.title
                textGravity = it.getGravity()
                // The style name is appended to the prefix, so "Title" looks up
                // "AppThemeV2.TextAppearanceTitle". An unknown name gives 0, and the current
                // appearance is kept.
                if (it.style != null && it.style?.isNotEmpty() == true) {
                    val identifier = context.resources.getIdentifier("AppThemeV2.TextAppearance" + it.style, "style", context.packageName)
                    if (identifier != 0) {
                        textAppearanceStyleRes = identifier
                    }
                }
            }
        }
    }

    /**
     * Creates a new FantasticTextView to be displayed
     *
     * @param context    allows you can access the application's resources
     * @param viewGroup the parent view used for when initializing styles
     * @return a instance of FantasticTextView
     */
    override fun createViewHolder(context: Context, viewGroup: ViewGroup?): View {
        return FantasticTextView(context)
    }

    /**
     * Used by the adapter to bind each element being added to it with a respective view
     * and define the behavior of each item when initialized
     *
     * @param view the view to display
     */
    override fun bindViewHolder(view: FantasticTextView) {
        view.apply {
            // Applied first so the explicit settings below and the theme styling can override
            // values from the text appearance.
            TextViewCompat.setTextAppearance(this, this@TextItem.textAppearanceStyleRes)
            isEnabled = this@TextItem.isEnabled
            // A disabled item is drawn at half opacity as well as being disabled.
            alpha = if (this@TextItem.isEnabled) 1.0f else 0.5f
            isSingleLine = singleLine
            gravity = this@TextItem.textGravity
            compoundDrawablePadding = this@TextItem.drawablePaddingPx
            // The relative call treats the left and right ids as start and end, so they swap sides
            // in right-to-left layouts. A resource id of 0 means no drawable on that side.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(this@TextItem.drawableLeftResId, this@TextItem.drawableTopResId, this@TextItem.drawableRightResId, this@TextItem.drawableBottomResId)
                // A tint of 0 counts as "no tint", so fully transparent black cannot be used as a
                // tint. Tinting only happens on this branch.
                if (this@TextItem.drawableTintColor != 0) {
                    // Sides without a drawable come back as null and are skipped.
                    for (drawable in compoundDrawables) {
                        drawable?.setTint(this@TextItem.drawableTintColor)
                    }
                }
            } else {
                setCompoundDrawablesWithIntrinsicBounds(this@TextItem.drawableLeftResId, this@TextItem.drawableTopResId, this@TextItem.drawableRightResId, this@TextItem.drawableBottomResId)
            }
            // Runs after the text appearance and drawables so the theme gets the final say on
            // styling, and before the text is set. Nothing happens when no theme is set.
            CoreProvider.getInstance().theme?.styleTextView(this, this@TextItem.textAppearanceStyleRes)
            text = this@TextItem.text
            // A null value is assigned as well, clearing any movement method left from an earlier
            // binding.
            movementMethod = this@TextItem.movementMethod
            // 0 means "not set" and leaves the view's current link colour in place.
            if (this@TextItem.textLinkColor != 0) {
                setLinkTextColor(this@TextItem.textLinkColor)
            }
        }
    }
}
