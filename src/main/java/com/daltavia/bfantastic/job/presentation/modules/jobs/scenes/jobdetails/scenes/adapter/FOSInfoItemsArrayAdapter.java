/*
 * Shows a list of FOSDocument objects as rows that are each a CheckedTextView holding the
 * document's title. getView reuses the recycled row when the list passes one in and otherwise
 * inflates checkbox_list_item, then sets the title of the item at that position.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.documents.FOSDocument;

import java.util.List;

public class FOSInfoItemsArrayAdapter extends ArrayAdapter<FOSDocument> {

    private final LayoutInflater m_layoutInflater;

    public FOSInfoItemsArrayAdapter(@NonNull Context context, @NonNull List<FOSDocument> objects) {
        super(context, R.layout.checkbox_list_item, android.R.id.text1, objects);
        m_layoutInflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The root view of checkbox_list_item must be a CheckedTextView, because both recycled and
        // newly inflated rows are cast to it.
        CheckedTextView checkedTextView = (CheckedTextView) convertView;

        if (null == checkedTextView) {
            checkedTextView = (CheckedTextView) m_layoutInflater.inflate(R.layout.checkbox_list_item, parent, false);
        }

        FOSDocument document = getItem(position);
        if (null != document) {
            checkedTextView.setText(document.getTitle());
        }

        return checkedTextView;
    }
}
