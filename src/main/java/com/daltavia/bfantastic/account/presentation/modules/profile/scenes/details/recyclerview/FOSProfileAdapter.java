/*
 * Adapts a flat item list into two row kinds: a header row when the item is a
 * ProfileHeaderAdapterItem, and a plain profile row otherwise. getItemViewType turns the item's
 * class into an ItemType ordinal, and onCreateViewHolder maps that number back to a layout and
 * holder. Listeners set on the adapter are stored here and handed to the header holder each time
 * it is bound; plain rows receive only their item.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mireria.core.presentation.controls.chips.ChipContainerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.interfaces.OnBettrScoreClickListener;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.interfaces.OnProfileImageClickListener;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.items.ProfileAdapterItem;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.items.ProfileHeaderAdapterItem;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.viewholder.ProfileHeaderViewHolder;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.viewholder.ProfileItemViewHolder;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

public class FOSProfileAdapter extends FOSBaseRecyclerAdapter
{
    /**
     * These three listeners stay null until their setters are called and are passed to the header
     * holder as they are.
     */
    private OnProfileImageClickListener mOnProfileImageClickListener;
    private OnBettrScoreClickListener mOnBettrScoreClickListener;
    private ChipContainerView.OnChipItemClickListener mOnChipItemClickListener;

    /**
     * The ordinals Header 0 and Item 1 serve as the RecyclerView view type numbers; both
     * directions use ordinal(), so reordering the constants keeps them consistent.
     */
    public enum ItemType { Header, Item}

    public FOSProfileAdapter(Context context)
    {
        super(context);
    }

    public void setOnProfileImageClickListener(OnProfileImageClickListener listener)
    {
        mOnProfileImageClickListener = listener;
    }

    public void setOnBettrScoreClickListener(OnBettrScoreClickListener listener)
    {
        mOnBettrScoreClickListener = listener;
    }

    public void setOnChipItemClickListener(ChipContainerView.OnChipItemClickListener listener) { mOnChipItemClickListener = listener; }

    @Override
    public int getItemViewType(int position)
    {
        // For example, the header at position 0 yields 0, and an action row at position 3 yields
        // 1.
        return getItemTypeForPosition(position).ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The view type is the ItemType ordinal returned by getItemViewType, so it is compared
        // directly and does not depend on list positions.
        if (viewType == ItemType.Header.ordinal())
        {
            return new ProfileHeaderViewHolder(this, getView(R.layout.item_profile_header, parent));
        }

        // Any view type other than Header's ordinal gets the plain item layout and holder.
        return new ProfileItemViewHolder(this, getView(R.layout.item_profile, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Dispatches on the holder's class rather than on the view type; a holder of any other
        // class is left unbound.
        if (holder instanceof ProfileHeaderViewHolder)
        {
            setProfileHeaderViewHolder((ProfileHeaderViewHolder) holder, position);
        }
        else if (holder instanceof ProfileItemViewHolder)
        {
            setProfileItemViewHolder((ProfileItemViewHolder) holder, position);
        }
    }

    private ItemType getItemTypeForPosition(int position)
    {
        if (getItem(position) instanceof ProfileHeaderAdapterItem)
        {
            return ItemType.Header;
        }

        return ItemType.Item;
    }

    private void setProfileHeaderViewHolder(ProfileHeaderViewHolder holder, int position)
    {
        ProfileHeaderAdapterItem item = (ProfileHeaderAdapterItem) getItem(position);
        holder.config(item);
        // Listeners are reattached on every bind, so a setter called after the holder exists takes
        // effect at the next bind.
        holder.setOnBettrScoreClickListener(mOnBettrScoreClickListener);
        holder.setOnProfileImageClickListener(mOnProfileImageClickListener);
        holder.setOnChipClickListener(mOnChipItemClickListener);
    }

    private void setProfileItemViewHolder(ProfileItemViewHolder holder, int position)
    {
        // The cast assumes every non-header item is a ProfileAdapterItem, since
        // getItemTypeForPosition sends all other item classes here.
        ProfileAdapterItem item = (ProfileAdapterItem) getItem(position);
        holder.config(item);
    }
}
