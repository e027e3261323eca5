/*
 * A ProgressBar that applies the shared theme's progress-bar styling as soon as it is constructed,
 * whether it is created in code or inflated from XML.
 */
package app.mireria.core.presentation.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

import app.mireria.core.model.provider.CoreProvider

class FantasticProgressBar : ProgressBar {

    /**
     * Both shorter constructors delegate down to the three-argument one, so the styling below runs
     * for every construction path.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttribute: Int) : super(
        context,
        attributeSet,
        defStyleAttribute
    ) {

        // When CoreProvider has no theme, the bar keeps the platform's default look.
        CoreProvider.getInstance().theme?.styleProgressBar(this)
    }
}
