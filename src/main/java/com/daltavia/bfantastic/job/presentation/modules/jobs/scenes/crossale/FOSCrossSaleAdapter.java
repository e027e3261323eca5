/*
 * List adapter that renders cross-sale offers into the item_cross_sale row layout. It reuses
 * recycled row views through a view holder kept in each view's tag.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.crossale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.upsellOptions.FOSCrossSale;

import java.util.List;

class FOSCrossSaleAdapter extends ArrayAdapter<FOSCrossSale> {

    FOSCrossSaleAdapter(Context context, List<FOSCrossSale> crossSaleList) {
        super(context, R.layout.item_cross_sale, crossSaleList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FOSCrossSaleViewHolder viewHolder;

        // A new row is inflated and given a holder once. Recycled rows keep their holder in the
        // tag, so view lookups run only when a row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_cross_sale, parent, false);
            viewHolder = new FOSCrossSaleViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FOSCrossSaleViewHolder) convertView.getTag();
        }

        viewHolder.setData(getItem(position));
        return convertView;
    }
}
