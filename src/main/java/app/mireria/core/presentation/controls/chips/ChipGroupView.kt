/*
 * Shows a title, read from the ChipGroupView title attribute, together with an inner
 * ChipContainerView. Chip items and the click listener are handed on to that container, which is
 * looked up by id in the inflated layout on each call.
 */
package app.mireria.core.presentation.controls.chips

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import app.mireria.core.R
import app.mireria.core.presentation.controls.FantasticTextView
import app.mireria.core.presentation.controls.chips.item.ChipItem

@Suppress("unused")
class ChipGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.view_chip_container, this)
        readAttributes(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        // The typed array is recycled in finally even if reading throws, and the title is null
        // when the attribute is not set.
        val typeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ChipGroupView, 0, 0)
        val title = try {
            typeArray.getString(R.styleable.ChipGroupView_title)
        } finally {
            typeArray.recycle()
        }

        findViewById<FantasticTextView>(R.id.titleTextView).text = title
    }

    /**
     * Null clears the inner container's chips.
     */
    fun setChipItems(items: List<ChipItem>?) {
        findViewById<ChipContainerView>(R.id.chipRecyclerView).setChipItems(items)
    }

    fun setOnChipClickListener(onChipItemClickListener: ChipContainerView.OnChipItemClickListener?) {
        findViewById<ChipContainerView>(R.id.chipRecyclerView).setOnChipClickListener(onChipItemClickListener)
    }
}
