/*
 * Search view that styles itself from the core theme when built. It reports back-key releases to a
 * listener before the input method sees them.
 */
package app.mireria.core.presentation.fragment.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.R
import androidx.appcompat.widget.SearchView

import app.mireria.core.model.provider.CoreProvider

class FantasticSearchView : SearchView {

    interface FantasticSearchViewListener {
        fun onSearchViewActionBack()
    }

    var searchViewListener: FantasticSearchViewListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, R.attr.searchViewStyle)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttribute: Int) : super(context, attributeSet, defStyleAttribute) {
        CoreProvider.getInstance().theme?.styleSearchView(this)
    }

    /**
     * This runs before the keyboard handles the key, so the listener hears back even with the
     * keyboard open. Only ACTION_UP notifies, giving one call per press, and super still runs so
     * default handling is kept.
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if ((event.action == KeyEvent.ACTION_UP)) {
                    searchViewListener?.onSearchViewActionBack()
                }
            }
        }

        return super.dispatchKeyEventPreIme(event)
    }
}
