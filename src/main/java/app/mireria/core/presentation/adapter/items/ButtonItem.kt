package app.mireria.core.presentation.adapter.items

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import app.mireria.core.presentation.controls.FantasticButton

/**
 * A button row styled by the theme from [styleRes]. It has no click listener of its own, so a tap
 * reaches the adapter's ItemClickListener with the row position.
 */
class ButtonItem(
    context: Context,
    @StyleRes private val styleRes: Int,
    margin: ItemMargin?,
    padding: ItemPadding?
) : BaseItem(margin, padding), BaseItem.IViewHolderConfigurator<FantasticButton> {

    var text: CharSequence? = null

    /**
     * Gravity of the button's text.
     */
    var gravity: Int = Gravity.CENTER

    override fun createViewHolder(context: Context, viewGroup: ViewGroup?): View {
        return FantasticButton(context, styleRes)
    }

    override fun bindViewHolder(view: FantasticButton) {
        view.text = text
        view.gravity = gravity
    }
}
