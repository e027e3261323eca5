/*
 * Renders the flattened decline list for a single-choice dialog, drawing group entries as
 * non-selectable headers and reason entries as checkable rows. getItemViewType classifies each
 * item by its class. getViewTypeCount tells the list there are two kinds, so a recycled view is
 * only reused for a row of the same kind. getView inflates or reuses the layout for that kind and
 * sets the group title or the reason name.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.decline.groups.FOSJobDeclineReasonGroup;
import com.daltavia.bfantastic.app.application.db.models.job.decline.reasons.FOSJobDeclineReason;
import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSCheckedTextView;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;

import java.util.List;

public class FOSJobDeclineReasonsArrayAdapter extends ArrayAdapter<FOSBaseResourceModel> {

    private final static int DECLINE_REASON_GROUP = 0;
    private final static int DECLINE_REASON = 1;

    private final LayoutInflater m_layoutInflater;

    public FOSJobDeclineReasonsArrayAdapter(Context context, List<FOSBaseResourceModel> declineReasons) {
        // getView below inflates its own layouts, so it never uses the layout and text1 id passed
        // to the superclass.
        super(context, R.layout.checkbox_list_item, android.R.id.text1, declineReasons);
        m_layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        FOSBaseResourceModel item = getItem(position);
        // Anything that is not a group counts as a selectable reason row.
        return (item instanceof FOSJobDeclineReasonGroup) ? DECLINE_REASON_GROUP: DECLINE_REASON;
    }

    // Group headers are not selectable
    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == DECLINE_REASON;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View localConvertView = convertView;
        switch (getItemViewType(position)) {
            case DECLINE_REASON_GROUP:
                // Because two view types are declared, a non-null convertView here was built for a
                // header row and already has the header layout.
                if (localConvertView == null) {
                    localConvertView =
                            m_layoutInflater.inflate(R.layout.item_list_header, parent, false);
                }
                // The header layout's root must be a FOSTextView, and the checkbox layout's root a
                // FOSCheckedTextView, or these casts throw.
                FOSTextView textView = (FOSTextView) localConvertView;
                FOSJobDeclineReasonGroup group = (FOSJobDeclineReasonGroup)getItem(position);
                if (group != null) {
                    textView.setText(group.getTitle());
                }
                break;

            case DECLINE_REASON:
                if (localConvertView == null) {
                    localConvertView =
                            m_layoutInflater.inflate(R.layout.checkbox_list_item, parent, false);
                }
                FOSCheckedTextView checkedTextView = (FOSCheckedTextView) localConvertView;
                FOSJobDeclineReason reason = (FOSJobDeclineReason)getItem(position);
                if (reason != null) {
                    checkedTextView.setText(reason.getName());
                }
                break;
        }


        return localConvertView;
    }
}
