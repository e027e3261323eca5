/*
 * Binds one FOSSettingItem into a FOSSettingsItemView and hands taps on its content to the base
 * holder's click path.
 */
package com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings;

import android.view.View;

import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

class FOSSettingsItemViewHolder extends FOSBaseRecyclerViewHolder<FOSSettingsAdapter> {

    private FOSSettingsItemView mSettingsItemView;

    FOSSettingsItemViewHolder(FOSSettingsAdapter adapter, View view) {
        super(adapter, view);

        // The adapter always passes a FOSSettingsItemView for item rows, so the cast holds.
        mSettingsItemView = (FOSSettingsItemView) view;
    }

    public void setData(FOSSettingItem item) {
        mSettingsItemView.setIconImage(item.getIconResId());
        mSettingsItemView.setText(item.getTitle());
        // Set on every bind because a recycled view keeps its previous checked state.
        mSettingsItemView.setChecked(item.isSelected());
    }

    /**
     * The binding class wires this to the content view and hands the tap to the base holder's
     * onRecyclerItemClicked.
     */
    @OnClick(R.id.content_settings_item)
    public void onContentClick() {
        onRecyclerItemClicked();
    }
}
