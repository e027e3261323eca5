/*
 * Feeds the contact-option strings to a list as checkable rows, inflating the row layout only when
 * no recycled row is given, and setting each row's text from FOSUtils.getHtml rather than the raw
 * string.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;

import java.util.List;

public class FOSSelectClientContactAdapter extends ArrayAdapter<String> {
    private final LayoutInflater m_layoutInflater;

    public FOSSelectClientContactAdapter(Context context, List<String> messagingAppsList) {
        super(context, R.layout.checkbox_list_item, android.R.id.text1, messagingAppsList);

        m_layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView checkedTextView = (CheckedTextView) convertView;

        if (checkedTextView == null) {
            // Inflates with attachToRoot false so that the list, not the inflater, adds the row to
            // parent.
            checkedTextView = (CheckedTextView) m_layoutInflater.inflate(R.layout.checkbox_list_item, parent, false);
        }

        String item = getItem(position);
        // A null item leaves a recycled row showing its previous text.
        if (item != null) {
            checkedTextView.setText(FOSUtils.getHtml(item));
        }

        return checkedTextView;
    }
}
