/*
 * Shows chip items in a RecyclerView laid out by a FlexboxLayoutManager, so the chips wrap in
 * centred rows. The view inflates its own layout and wires the adapter during init. It passes each
 * clicked chip's position from the adapter's view holder callback on to a single outer listener.
 */
package app.mireria.core.presentation.controls.chips

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import app.mireria.core.R
import app.mireria.core.presentation.controls.chips.item.ChipItem
import app.mireria.core.presentation.controls.chips.recycler.ChipContainerAdapter
import app.mireria.core.presentation.controls.chips.recycler.ChipViewHolder

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

@Suppress("unused")
class ChipContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val adapter = ChipContainerAdapter(context)

    private var recyclerView: RecyclerView? = null
    private var onChipItemClickListener: OnChipItemClickListener? = null

    interface OnChipItemClickListener {
        fun onChipClickListener(position: Int)
    }

    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.view_recyclerview, this)

        recyclerView = findViewById(R.id.recycler_view_custom)
        // OVER_SCROLL_NEVER turns off the over-scroll glow, and configRecyclerView then attaches
        // the layout manager and adapter to the same list.
        recyclerView?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        configRecyclerView()
        // The outer listener is read at click time, so it can be set or replaced after init;
        // clicks that arrive with no listener are dropped.
        adapter.onChipClickListener = object : ChipViewHolder.OnChipClickListener {
            override fun onChipClicked(position: Int) {
                onChipItemClickListener?.onChipClickListener(position)
            }
        }
    }

    private fun configRecyclerView() {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.CENTER
        layoutManager.alignItems = AlignItems.CENTER

        recyclerView?.layoutManager = layoutManager
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.adapter = adapter
    }

    /**
     * The current chips are always cleared first, so null leaves the container empty; both steps
     * use the adapter's animated methods.
     */
    fun setChipItems(items: List<ChipItem>?) {
        adapter.clearAnimated()
        items?.let {
            adapter.addAllAnimated(items)
        }
    }

    fun setOnChipClickListener(onChipItemClickListener: OnChipItemClickListener?) {
        this.onChipItemClickListener = onChipItemClickListener
    }

    /**
     * Takes a Flexbox JustifyContent constant; requestLayout applies the new alignment to chips
     * already on screen.
     */
    fun setJustifyContent(justifyContent: Int) {
        (recyclerView?.layoutManager as? FlexboxLayoutManager)?.justifyContent = justifyContent
        recyclerView?.requestLayout()
    }
}
