/*
 * Holds a header row's text view and shows the row's title in bold.
 */
package com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

class FOSSettingsHeaderViewHolder extends FOSBaseRecyclerViewHolder<FOSSettingsAdapter> {

    private TextView mTextView;

    FOSSettingsHeaderViewHolder(FOSSettingsAdapter adapter, View view) {
        super(adapter, view);

        mTextView = (TextView) view.findViewById(R.id.tv_text);
    }

    public void setData(FOSSettingItem item) {
        // The title goes inside a bold tag and is parsed by Html.fromHtml, so any markup in the
        // title is parsed too.
        mTextView.setText(Html.fromHtml(String.format("<b>%s</b>", item.getTitle())));
    }
}
