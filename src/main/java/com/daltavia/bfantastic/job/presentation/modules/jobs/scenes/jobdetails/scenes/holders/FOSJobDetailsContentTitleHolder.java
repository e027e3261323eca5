/*
 * Shows a section title in a row whose root view is itself the text view. The constructor's cast
 * therefore requires the layout root to be a FOSTextView, and setData copies the item's title into
 * it.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders;

import android.view.View;

import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSJobDetailsAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsContentTitleItem;

public class FOSJobDetailsContentTitleHolder extends FOSBaseRecyclerViewHolder<FOSJobDetailsAdapter> {

    private FOSTextView mTitleTextView;

    public FOSJobDetailsContentTitleHolder(FOSJobDetailsAdapter adapter, View itemView) {
        super(adapter, itemView);
        mTitleTextView = (FOSTextView) itemView;
    }

    public void setData(FOSJobDetailsContentTitleItem titleItem) {
        mTitleTextView.setText(titleItem.getTitle());
    }
}
