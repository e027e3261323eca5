/*
 * Keeps a Spinner in step with a choice item whose value is an option id kept as a string.
 * configure lists an empty entry and then the option names, and selects the option whose id
 * matches the value. onItemSelected maps the chosen position back to an id, stores it and notifies
 * the listener only when the value differs. The item and its options are held between the two
 * calls, so configure must run before selections count.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.holders;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifierTypeOptionsSelectOption;
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.FOSChecklistAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Checklist row with a title and a dropdown of the item's select options. The first entry is
 * empty; choosing an option stores its id as the item's value.
 */
public class DropdownChecklistItemViewHolder extends FOSCheckListItemViewHolder
        implements AdapterView.OnItemSelectedListener {

    public Spinner spinner;

    private FOSJobChecklistChoiceItem mItem;
    /**
     * This holds the options in spinner order without the blank, so spinner position p maps to
     * index p - 1.
     */
    private List<FOSJobPriceModifierTypeOptionsSelectOption> mOptions = new ArrayList<>();
    private FOSChecklistAdapter.OnChoiceItemValueChangedListener mOnChoiceItemValueChangedListener;

    public DropdownChecklistItemViewHolder(FOSChecklistAdapter adapter, View itemView) {
        super(adapter, itemView);
        spinner = itemView.findViewById(R.id.sp_dropdown);
    }

    public void setOnChoiceItemValueChangedListener(FOSChecklistAdapter.OnChoiceItemValueChangedListener listener) {
        mOnChoiceItemValueChangedListener = listener;
    }

    public void configure(FOSJobChecklistChoiceItem item) {
        mItem = item;
        titleTextView.setText(item.getTitle());
        titleTextView.setVisibility(item.hasTitle() ? View.VISIBLE : View.GONE);

        // A missing option list becomes empty, which leaves only the blank entry.
        mOptions = item.getSelectOptions() != null ? item.getSelectOptions() : new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Position 0 is the blank entry and stands for no value.
        names.add("");
        int selection = 0;
        for (int index = 0; index < mOptions.size(); index++) {
            FOSJobPriceModifierTypeOptionsSelectOption option = mOptions.get(index);
            names.add(option.getName());
            // Ids are compared as strings. For example, ids 7 and 9 with value "9" give selection
            // 2. With no match or no value the blank is selected, and with duplicate ids the last
            // match wins.
            if (item.hasValue() && String.valueOf(option.getId()).equals(item.getValue())) {
                selection = index + 1;
            }
        }

        // The listener is removed while the adapter and the selection change. onItemSelected also
        // ignores a position equal to the stored value, so a callback for the bound selection
        // writes nothing.
        spinner.setOnItemSelectedListener(null);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Passing false for animate selects the entry without animation.
        spinner.setSelection(selection, false);
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // mItem stays null until configure has run, and selections made before then are ignored.
        if (mItem == null) {
            return;
        }
        // Position 0 gives null, and position 2 with ids 7 and 9 gives "9".
        String value = position > 0 ? String.valueOf(mOptions.get(position - 1).getId()) : null;
        String oldValue = mItem.hasValue() ? mItem.getValue() : null;
        // This is a null-safe equality check. Choosing the current option again, or the blank
        // while there is no value, changes nothing and notifies no one.
        if (value == null ? oldValue == null : value.equals(oldValue)) {
            return;
        }
        mItem.setValue(value);
        if (mOnChoiceItemValueChangedListener != null) {
            mOnChoiceItemValueChangedListener.onChoiceItemValueChanged();
        }
    }

    /**
     * Losing the selection leaves the item's value as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
