/*
 * Recycler adapter that inflates view_chip_item for each row and binds ChipItem entries into
 * ChipViewHolder instances. The click listener is copied onto each holder at bind time, so
 * replacing it affects rows only as they are rebound.
 */
package app.mireria.core.presentation.controls.chips.recycler

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mireria.core.R
import app.mireria.core.presentation.controls.chips.item.ChipItem
import app.mireria.core.presentation.controls.tobedeleted.FOSBaseRecyclerAdapter

class ChipContainerAdapter(context: Context) : FOSBaseRecyclerAdapter(context) {

    var onChipClickListener: ChipViewHolder.OnChipClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChipViewHolder(this, getView(R.layout.view_chip_item, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as? ChipViewHolder)?.onChipClickListener = onChipClickListener

        // Items that are not ChipItem leave the holder's previous content in place, though its
        // listener was still refreshed above.
        val chipItem = getItem(position) as? ChipItem

        chipItem?.let {
            (holder as? ChipViewHolder)?.configure(it)
        }
    }
}
