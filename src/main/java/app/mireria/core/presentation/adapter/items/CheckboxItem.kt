/*
 * A BaseItem that creates an AppCompatCheckBox and on each bind copies isChecked, checkboxText and
 * the text appearance onto it. It forwards the user's toggles to checkboxItemClickListener.
 */
package app.mireria.core.presentation.adapter.items

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.TextViewCompat

class CheckboxItem(
    margin: ItemMargin?,
    padding: ItemPadding?,
) : BaseItem(margin, padding), BaseItem.IViewHolderConfigurator<AppCompatCheckBox>, IStyledTextItem {

    var checkboxText: String? = null
    var isChecked: Boolean = false
    override var textAppearanceStyleRes:Int = android.R.style.Widget_CompoundButton_CheckBox
    var checkboxItemClickListener: OnCheckboxItemClickListener? = null

    override fun createViewHolder(context: Context, viewGroup: ViewGroup?): View = AppCompatCheckBox(context)

    override fun bindViewHolder(view: AppCompatCheckBox) {
        // Clearing the listener first keeps the isChecked assignment below from firing a listener
        // left from an earlier bind.
        view.setOnCheckedChangeListener(null)
        view.isChecked = this.isChecked
        view.text = this.checkboxText
        // The item's own isChecked is not updated here, so a later rebind restores the stored
        // value.
        view.setOnCheckedChangeListener { buttonView, isChecked -> checkboxItemClickListener?.onCheckboxStateChanged(isChecked) }

        TextViewCompat.setTextAppearance(view, textAppearanceStyleRes)
    }

    interface OnCheckboxItemClickListener {
        fun onCheckboxStateChanged(isChecked: Boolean)
    }
}
