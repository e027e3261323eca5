/*
 * A holder for the shadow separator row; it binds no data, so the adapter creates it and never
 * fills it.
 */
package com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings;

import android.view.View;

import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

class FOSSettingsShadowViewHolder extends FOSBaseRecyclerViewHolder<FOSSettingsAdapter> {

    public FOSSettingsShadowViewHolder(FOSSettingsAdapter adapter, View rootView) {
        super(adapter, rootView);
    }
}
