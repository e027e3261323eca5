/*
 * Renders a job's message templates as list rows. Each row shows the template title in a checked
 * text view and, when the template has a destination, that destination's option title beside it. A
 * newly inflated row caches its two views in a holder stored as the view tag, and a recycled row
 * reads them back, so views are looked up once per row.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.messages.FOSJobMessageTemplate;

import java.util.List;

public class FOSMessageTemplateAdapter extends ArrayAdapter<FOSJobMessageTemplate> {
    private final LayoutInflater m_layoutInflater;
    private final List<FOSJobMessageTemplate> m_fosJobMessageTemplates;

    public FOSMessageTemplateAdapter(Context context, List<FOSJobMessageTemplate> fosJobMessageTemplates) {
        // Passing android.R.id.text1 tells the base adapter where the title view sits in this
        // layout; getView below binds that view directly.
        super(context, R.layout.message_template_item, android.R.id.text1, fosJobMessageTemplates);

        m_layoutInflater = LayoutInflater.from(context);
        m_fosJobMessageTemplates = fosJobMessageTemplates;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Indexes the list given to the constructor, so position matches the order in which the
        // templates were supplied.
        FOSJobMessageTemplate fosJobMessageTemplate = m_fosJobMessageTemplates.get(position);
        FOSMessageTemplateView fosMessageTemplateView;

        if (convertView == null) {
            convertView = m_layoutInflater.inflate(R.layout.message_template_item, parent, false);

            fosMessageTemplateView = new FOSMessageTemplateView();
            fosMessageTemplateView.m_checkedTextViewMessageTitle = convertView.findViewById(android.R.id.text1);
            fosMessageTemplateView.m_textViewMessageDirection = convertView.findViewById(R.id.textViewMessageDirection);

            convertView.setTag(fosMessageTemplateView);
        } else {
            fosMessageTemplateView = (FOSMessageTemplateView) convertView.getTag();
        }

        fosMessageTemplateView.m_checkedTextViewMessageTitle.setText(fosJobMessageTemplate.getTitle());

        if (fosJobMessageTemplate.hasDestination()) {
            fosMessageTemplateView.m_textViewMessageDirection.setText(fosJobMessageTemplate.getDestinationOptionTitle());
            fosMessageTemplateView.m_textViewMessageDirection.setVisibility(View.VISIBLE);
        } else {
            // Recycled rows may still show an earlier destination, so this branch must hide it;
            // INVISIBLE keeps the row's space, so rows with and without a destination share one
            // layout.
            fosMessageTemplateView.m_textViewMessageDirection.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * View holder kept in the row tag to avoid repeated findViewById calls on recycled rows.
     */
    private static class FOSMessageTemplateView {
        CheckedTextView m_checkedTextViewMessageTitle;
        TextView m_textViewMessageDirection;
    }
}
