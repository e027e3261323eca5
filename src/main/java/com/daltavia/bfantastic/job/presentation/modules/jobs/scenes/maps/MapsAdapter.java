/*
 * A RecyclerView adapter that shows one address string per row in a text field, with a button
 * beside it. Rows hold no click logic of their own: both widgets forward to the listener set on
 * the adapter, passing the tapped view and the row position, and the listener decides what each
 * means.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.maps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class MapsAdapter extends FOSBaseRecyclerAdapter {

    public MapsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same MapHolder and item_map layout, since viewType is not
        // consulted.
        return new MapHolder(this, getView(R.layout.item_map, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The instanceof check skips binding for any holder that is not a MapHolder.
        if (viewHolder instanceof MapHolder) {
            bindMap((MapHolder) viewHolder, position);
        }
    }

    private void bindMap(MapHolder mapHolder, int position) {
        // Each item is cast to String, so the adapter must be filled only with address strings.
        mapHolder.addressEditText.setText((String)getItem(position));
    }

    class MapHolder extends FOSBaseRecyclerViewHolder {

        @BindView(R.id.et_address_for_map)
        public EditText addressEditText;

        @BindView(R.id.btn_address_for_map)
        public Button btnAddress;

        public MapHolder(FOSBaseRecyclerAdapter adapter, View view) {
            super(adapter, view);
        }
        @OnClick({R.id.et_address_for_map})
        void openEditDialog() {
            // With no listener set the click is dropped; getAdapterPosition gives the row's
            // current position, which the listener uses to look up the item.
            if (mOnRecyclerItemClickListener != null) {
                mOnRecyclerItemClickListener.onRecyclerItemClick(addressEditText, getAdapterPosition());
            }
        }

        @OnClick({R.id.btn_address_for_map})
        void openMap() {
            // Same pattern as the text field, but passes the button, which the listener treats as
            // a request to navigate directly.
            if (mOnRecyclerItemClickListener != null) {
                mOnRecyclerItemClickListener.onRecyclerItemClick(btnAddress, getAdapterPosition());
            }
        }
    }
}
