/*
 * Backs the side-menu list, where each item's type picks one of three row layouts: the profile
 * header, the on-demand availability switch, or a plain menu row. getItemViewType returns the
 * type's enum ordinal, and onCreateViewHolder maps that number back to a holder. onBindViewHolder
 * sends each holder to its own setup method. The stored listeners are handed to the holders at
 * bind time. Switch and plain rows get a height computed from the list height minus the profile
 * header height, so that the rows share the space below the header.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.mireria.core.presentation.controls.chips.ChipContainerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.ISideMenuItem;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.SideMenuHeaderItem;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.SideMenuItemType;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.SideMenuRowItem;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.viewholder.SideMenuItemViewHolder;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.viewholder.SideMenuProfileViewHolder;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.viewholder.SideMenuSwitchViewHolder;

public class SideMenuAdapter extends FOSBaseRecyclerAdapter {

    /**
     * Handed to each switch row as it is bound; it receives the new availability value.
     */
    public interface OnDemandStatusChangeListener {
        void onDemandStatusChanged(boolean available);
    }

    /**
     * Subtracted from the list height in getDynamicParams; until it is set it is 0, and rows are
     * sized against the full list height.
     */
    private int mProfileHeaderHeight;
    private OnDemandStatusChangeListener mOnDemandStatusChangeListener;
    private ChipContainerView.OnChipItemClickListener mOnChipItemClickListener;

    public SideMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        ISideMenuItem item = (ISideMenuItem) getItem(position);
        // The enum ordinal is the view type. onCreateViewHolder compares against the same
        // ordinals, so the two stay consistent if the enum is reordered.
        return item.getType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than Profile and OnDemand falls through to the plain menu row.
        if (viewType == SideMenuItemType.Profile.ordinal()) {
            View profileView = getView(R.layout.item_side_menu_profile, parent);
            return new SideMenuProfileViewHolder(this, profileView);
        } else if (viewType == SideMenuItemType.OnDemand.ordinal()) {
            View onDemandView = getView(R.layout.item_side_menu_switch, parent);
            return new SideMenuSwitchViewHolder(this, onDemandView);
        } else {
            View placeView = getView(R.layout.item_side_menu, parent);
            return new SideMenuItemViewHolder(this, placeView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A holder of none of these classes is left unbound.
        if (holder instanceof SideMenuProfileViewHolder) {
            setProfileViewHolder((SideMenuProfileViewHolder)holder, position);
        } else if (holder instanceof SideMenuSwitchViewHolder) {
            setOnDemandViewHolder((SideMenuSwitchViewHolder)holder, position);
        } else if (holder instanceof SideMenuItemViewHolder) {
            setMenuViewHolder((SideMenuItemViewHolder)holder, position);
        }
    }

    public void setOnDemandStatusChangeListener(OnDemandStatusChangeListener onDemandStatusChangeListener) {
        mOnDemandStatusChangeListener = onDemandStatusChangeListener;
    }

    public void setOnChipItemClickListener(ChipContainerView.OnChipItemClickListener onChipItemClickListener) {
        mOnChipItemClickListener = onChipItemClickListener;
    }

    private void setProfileViewHolder(SideMenuProfileViewHolder holder, int position) {

        SideMenuHeaderItem header = (SideMenuHeaderItem) getItem(position);
        // The listener is set before configure, so the header is filled in with the current
        // listener already attached.
        holder.setOnChipItemClickListener(mOnChipItemClickListener);
        holder.configure(header);
    }

    private void setOnDemandViewHolder(SideMenuSwitchViewHolder holder, int position) {

        holder.itemView.setLayoutParams(getDynamicParams());

        FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();

        SideMenuRowItem itemSwitch = (SideMenuRowItem) getItem(position);

        String title = FOSStringUtils.getString(itemSwitch.getType().getTitleResId());
        // isAvailableForOnDemandJobs is checked for null before it is unboxed, so a missing user
        // or an unknown status shows the switch off instead of throwing.
        boolean checked = (user != null) && (user.isAvailableForOnDemandJobs() != null) && user.isAvailableForOnDemandJobs();

        // The listener is attached before configure, which sets the initial checked state.
        holder.setOnDemandStatusChangeListener(mOnDemandStatusChangeListener);
        holder.configure(title, checked);
    }

    private void setMenuViewHolder(SideMenuItemViewHolder holder, int position) {

        // Plain rows use the same computed height as the switch row, so all non-header rows are
        // equally tall.
        holder.itemView.setLayoutParams(getDynamicParams());
        SideMenuRowItem item = (SideMenuRowItem) getItem(position);
        holder.configure(item);
    }

    public void setProfileHeaderHeight(int height) {
        mProfileHeaderHeight = height;
    }

    private RelativeLayout.LayoutParams getDynamicParams() {

        // Example: a list 1000px high with a 200px header leaves 800px for the rows.
        float parentHeight = (float) mRecyclerView.getHeight() - mProfileHeaderHeight;

        // Continuing: with a minimum item height of 96px, 800/96 is 8.33, which rounds to 8, and
        // subtracting 0.5 gives 7.5 rows.
        double numberOfItemsInScreen = Math.round(parentHeight / getContext().getResources().getDimension(R.dimen.side_menu_minimum_item_height)) - 0.5;
        // Continuing: 800/7.5 is 106.67px per row, at least the minimum height whenever the
        // rounding went down.
        double height = parentHeight / numberOfItemsInScreen;

        // The int cast truncates, so 106.67 becomes 106px and the rows fall slightly short of
        // filling the space.
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)height);
    }
}
