/*
 * Uses the platform row simple_list_item_1, where ArrayAdapter fills text1 with each item's
 * toString. getView then adds the item's icon as a left compound drawable.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the checklist picker: the state icon in front of the checklist title.
 */
public class SelectChecklistAdapter extends ArrayAdapter<SelectChecklistItem> {

    public SelectChecklistAdapter(Context context, List<SelectChecklistItem> items) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        SelectChecklistItem item = getItem(position);
        TextView textView = view.findViewById(android.R.id.text1);
        // Decoration is skipped when the position has no item or the row has no text1.
        if (item != null && textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            // The gap between the icon and the text equals the row's own left padding.
            textView.setCompoundDrawablePadding(textView.getPaddingLeft());
        }
        return view;
    }
}
