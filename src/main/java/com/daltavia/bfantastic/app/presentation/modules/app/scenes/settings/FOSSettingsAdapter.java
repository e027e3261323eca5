/*
 * Turns FOSSettingItem rows into three kinds of view holders. getItemViewType maps each row's kind
 * to its enum ordinal, and onCreateViewHolder maps that number back to a header layout, an item
 * view built in code, or a shadow layout. onBindViewHolder fills header and item holders from the
 * row at that position; shadow rows carry no data and are not bound.
 */
package com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

class FOSSettingsAdapter extends FOSBaseRecyclerAdapter {

    public FOSSettingsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Every stored object must be a FOSSettingItem with a kind; each factory sets one.
        FOSSettingItem item = (FOSSettingItem) getItem(position);
        return item.getItemType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOSSettingItem.SettingsType.Header.ordinal()) {
            // attachToRoot is false because RecyclerView attaches the view itself; parent still
            // supplies the layout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_settings_header, parent, false);
            return new FOSSettingsHeaderViewHolder(this, view);
        } else if (viewType == FOSSettingItem.SettingsType.Item.ordinal()) {
            // The item view is made in code, so it gets explicit RecyclerView params: full width
            // and the height of its content.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FOSSettingsItemView view = new FOSSettingsItemView(getContext());
            view.setLayoutParams(params);
            return new FOSSettingsItemViewHolder(this, view);
        } else if (viewType == FOSSettingItem.SettingsType.Shadow.ordinal()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_shadow, parent, false);
            return new FOSSettingsShadowViewHolder(this, view);
        }

        // Reached only for a type number no kind maps to.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch by holder class; shadow holders fall through with nothing to bind.
        if (holder instanceof FOSSettingsHeaderViewHolder) {
            setSettingsHeaderViewHolder((FOSSettingsHeaderViewHolder) holder, position);
        } else if (holder instanceof FOSSettingsItemViewHolder) {
            setSettingsItemViewHolder((FOSSettingsItemViewHolder) holder, position);
        }
    }

    private void setSettingsHeaderViewHolder(FOSSettingsHeaderViewHolder holder, int pos) {
        FOSSettingItem item = (FOSSettingItem) getItem(pos);
        holder.setData(item);
    }

    private void setSettingsItemViewHolder(FOSSettingsItemViewHolder holder, int pos) {
        FOSSettingItem item = (FOSSettingItem) getItem(pos);
        holder.setData(item);
    }
}
