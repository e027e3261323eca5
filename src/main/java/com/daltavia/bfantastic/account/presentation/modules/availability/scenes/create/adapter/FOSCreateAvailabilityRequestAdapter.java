/*
 * Drives the form for an availability request as a list of mixed rows: time intervals, date
 * intervals, single dates, an add-another-time-frame row, a reason and a comment. getItemViewType
 * maps each item's class to a Type ordinal, and onCreateViewHolder turns that ordinal back into a
 * Type to build a view and holder in code. onBindViewHolder hands each holder its item plus the
 * shared mEditable and mIntervalEditing flags. The adapter registers itself as the listener of
 * every bound holder and relays each change to the outside listener set through its setters.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders.FOSAddAnotherTimeFrameViewHolder;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders.FOSCommentViewHolder;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders.FOSDateIntervalViewHolder;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders.FOSDateViewHolder;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders.FOSReasonViewHolder;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders.FOSTimeIntervalViewHolder;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnCommentChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnDateChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnDateIntervalChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnDayOffReasonTypeChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnTimeIntervalChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSAddAnotherTimeIntervalItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSCommentItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSDateIntervalItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSDateItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSReasonItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSTimeIntervalItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.views.FOSStartEndTimeView;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.FOSDisclosureDetailsView;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.Date;

/**
 * Implements all five holder callback interfaces so that holders need only this adapter as their
 * listener; each callback is forwarded unchanged.
 */
public class FOSCreateAvailabilityRequestAdapter extends FOSBaseRecyclerAdapter implements
        FOSOnDayOffReasonTypeChangeListener, FOSOnCommentChangeListener, FOSOnTimeIntervalChangeListener,
        FOSOnDateIntervalChangeListener, FOSOnDateChangeListener {

    /**
     * Row kinds. The ordinal is the RecyclerView view type, and onCreateViewHolder decodes it with
     * Type.values(), so each constant needs both a mapping in getItemViewType and a case there.
     */
    public enum Type {
        TimeInterval,
        DateInterval,
        Date,
        AddAnotherTimeFrame,
        Reason,
        Comment,
    }

    /**
     * Tells listeners which end of an interval a change refers to. It is passed with time and date
     * interval events.
     */
    public enum ShiftItemType {
        StartTime,
        EndTime,
    }

    /**
     * Outside receivers of relayed holder events. Each stays null until its setter is called, and
     * while it is null the matching relay drops the event.
     */
    private FOSOnTimeIntervalChangeListener mOnTimeIntervalChangeListener;
    private FOSOnDayOffReasonTypeChangeListener mOnDayOffReasonTypeChangedListener;
    private FOSOnCommentChangeListener mOnCommentChangeListener;
    private FOSOnDateIntervalChangeListener mOnDateIntervalChangeListener;
    private FOSOnDateChangeListener mOnDateChangeListener;

    /**
     * Both flags start false. mEditable is pushed into every bound holder except the add-another
     * row, and mIntervalEditing goes only into time interval holders.
     */
    private boolean mEditable = false;
    private boolean mIntervalEditing = false;

    public FOSCreateAvailabilityRequestAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins. An item matching none of the five classes
        // falls through to the Comment type, as a FOSCommentItem does.
        Object item = getItem(position);

        if (item instanceof FOSTimeIntervalItem) {
            return Type.TimeInterval.ordinal();
        }

        if (item instanceof FOSDateIntervalItem) {
            return Type.DateInterval.ordinal();
        }

        if (item instanceof FOSDateItem) {
            return Type.Date.ordinal();
        }

        if (item instanceof FOSAddAnotherTimeIntervalItem) {
            return Type.AddAnotherTimeFrame.ordinal();
        }

        if (item instanceof FOSReasonItem) {
            return Type.Reason.ordinal();
        }

        return Type.Comment.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType; for example, viewType 3 becomes AddAnotherTimeFrame.
        Type type = Type.values()[viewType];

        FOSBaseRecyclerViewHolder<FOSCreateAvailabilityRequestAdapter> holder = null;
        // One params object serves whichever single view this call creates: full list width, with
        // height taken from the content.
        ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        switch (type) {
            case TimeInterval: {
                // Time and date interval rows both use FOSStartEndTimeView; only the holder class
                // differs.
                FOSStartEndTimeView view = new FOSStartEndTimeView(getContext());
                view.setLayoutParams(params);
                holder = new FOSTimeIntervalViewHolder(this, view);
                break;
            }
            case DateInterval: {
                FOSStartEndTimeView view = new FOSStartEndTimeView(getContext());
                view.setLayoutParams(params);
                holder = new FOSDateIntervalViewHolder(this, view);
                break;
            }
            case Date: {
                FOSDisclosureDetailsView view = new FOSDisclosureDetailsView(getContext());
                view.setLayoutParams(params);
                holder = new FOSDateViewHolder(this, view);
                break;
            }
            case AddAnotherTimeFrame: {
                FOSTextView view = new FOSTextView(getContext());
                view.setLayoutParams(params);

                // Padding comes from dimension resources in pixels and is truncated to int by the
                // casts.
                int paddingLeft = (int) getContext().getResources().getDimension(R.dimen.activity_create_shift_change_add_another_time_frame_padding_left);
                int paddingRight = (int) getContext().getResources().getDimension(R.dimen.activity_create_shift_change_add_another_time_frame_padding_right);
                int paddingTop = (int) getContext().getResources().getDimension(R.dimen.activity_create_shift_change_add_another_time_frame_padding_top);
                int paddingBottom = (int) getContext().getResources().getDimension(R.dimen.activity_create_shift_change_add_another_time_frame_padding_bottom);
                view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                // The add icon sits at the right end of the text, sized by its intrinsic bounds.
                // The row background uses the colorJobEvenRowBackground colour.
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_add_blue);
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                view.setBackgroundColor(FOSColorUtils.getColor(R.color.colorJobEvenRowBackground));

                // This holder is fully set up here. onBindViewHolder has no branch for it, so it
                // gets no item data, flags or listener on bind.
                holder = new FOSAddAnotherTimeFrameViewHolder(this, view);
                break;
            }
            case Reason: {
                FOSDisclosureDetailsView view = new FOSDisclosureDetailsView(getContext());
                view.setLayoutParams(params);
                holder = new FOSReasonViewHolder(this, view);
                break;
            }
            case Comment: {
                FOSDisclosureDetailsView view = new FOSDisclosureDetailsView(getContext());
                view.setLayoutParams(params);
                holder = new FOSCommentViewHolder(this, view);
                break;
            }
            // All six Type constants have cases, so no value from Type.values() reaches this
            // default.
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The else-if chain binds at most one holder per call. An add-another holder matches no
        // branch and keeps its creation-time setup.
        if (holder instanceof FOSTimeIntervalViewHolder) {
            setTimeIntervalViewHolder((FOSTimeIntervalViewHolder) holder, position);
        } else if (holder instanceof FOSDateIntervalViewHolder) {
            setDateIntervalViewHolder((FOSDateIntervalViewHolder) holder, position);
        } else if (holder instanceof FOSDateViewHolder) {
            setDateViewHolder((FOSDateViewHolder) holder, position);
        } else if (holder instanceof FOSReasonViewHolder) {
            setReasonViewHolder((FOSReasonViewHolder) holder, position);
        } else if (holder instanceof FOSCommentViewHolder) {
            setCommentViewHolder((FOSCommentViewHolder) holder, position);
        }
    }

    @Override
    public void onDayOffReasonTypeChanged(int type) {
        if (mOnDayOffReasonTypeChangedListener != null) {
            mOnDayOffReasonTypeChangedListener.onDayOffReasonTypeChanged(type);
        }
    }

    @Override
    public void onCommentChanged(String comment) {
        if (mOnCommentChangeListener != null) {
            mOnCommentChangeListener.onCommentChanged(comment);
        }
    }

    @Override
    public void onTimeIntervalRequestChange(ShiftItemType type, FOSTimeIntervalItem item) {
        if (mOnTimeIntervalChangeListener != null) {
            mOnTimeIntervalChangeListener.onTimeIntervalRequestChange(type, item);
        }
    }

    @Override
    public void onTimeIntervalDeleted(int position) {
        if (mOnTimeIntervalChangeListener != null) {
            mOnTimeIntervalChangeListener.onTimeIntervalDeleted(position);
        }
    }

    @Override
    public void onDateIntervalChanged(Date data, ShiftItemType type) {
        if (mOnDateIntervalChangeListener != null) {
            mOnDateIntervalChangeListener.onDateIntervalChanged(data,type);
        }
    }

    @Override
    public void onDateChanged(Date date) {
        if (mOnDateChangeListener != null) {
            mOnDateChangeListener.onDateChanged(date);
        }
    }

    public void setOnTimeIntervalChangeListener(FOSOnTimeIntervalChangeListener onTimeIntervalChangeListener) {
        this.mOnTimeIntervalChangeListener = onTimeIntervalChangeListener;
    }

    public void setOnDateIntervalChangeListener(FOSOnDateIntervalChangeListener onDateIntervalChangeListener) {
        this.mOnDateIntervalChangeListener = onDateIntervalChangeListener;
    }

    public void setOnDateChangeListener(FOSOnDateChangeListener onDateChangeListener) {
        this.mOnDateChangeListener = onDateChangeListener;
    }

    public void setOnDayOffReasonTypeChangedListener(FOSOnDayOffReasonTypeChangeListener onDayOffReasonTypeChangedListener) {
        this.mOnDayOffReasonTypeChangedListener = onDayOffReasonTypeChangedListener;
    }

    public void setOnCommentChangeListener(FOSOnCommentChangeListener onCommentChangeListener) {
        this.mOnCommentChangeListener = onCommentChangeListener;
    }

    public void setEditable(boolean editable) {
        // notifyDataSetChanged rebinds every visible row, so each holder picks up the new flag at
        // once.
        this.mEditable = editable;
        notifyDataSetChanged();
    }

    public void switchIntervalEditing() {
        // Toggles the flag, so the first call turns false into true. It also rebinds all rows, but
        // only time interval holders read the flag.
        mIntervalEditing = !mIntervalEditing;
        notifyDataSetChanged();
    }

    public boolean isIntervalEditing() {
        return this.mIntervalEditing;
    }

    private void setTimeIntervalViewHolder(FOSTimeIntervalViewHolder holder, int position) {
        // The cast relies on getItemViewType having mapped this position to TimeInterval. The
        // listener is set on every bind, so a recycled holder reports to this adapter.
        holder.setData((FOSTimeIntervalItem) getItem(position));
        holder.setEditable(mEditable);
        holder.setIntervalEditing(mIntervalEditing);
        holder.setOnTimeIntervalChangeListener(this);
    }

    private void setDateIntervalViewHolder(FOSDateIntervalViewHolder holder, int position) {
        // Date interval rows receive mEditable but not mIntervalEditing.
        holder.setData((FOSDateIntervalItem) getItem(position));
        holder.setEditable(mEditable);
        holder.setOnDateIntervalChangeListener(this);
    }

    private void setDateViewHolder(FOSDateViewHolder holder, int position) {
        // The cast relies on the item at this position being a FOSDateItem, as getItemViewType
        // decided.
        holder.setData((FOSDateItem) getItem(position));
        holder.setEditable(mEditable);
        holder.setOnDateChangeListener(this);
    }

    private void setReasonViewHolder(FOSReasonViewHolder holder, int position) {
        // The cast relies on the item at this position being a FOSReasonItem, as getItemViewType
        // decided.
        holder.setData((FOSReasonItem) getItem(position));
        holder.setEditable(mEditable);
        holder.setOnDayOffReasonTypeChangedListener(this);
    }

    private void setCommentViewHolder(FOSCommentViewHolder holder, int position) {
        // Every item that fell through to Comment in getItemViewType arrives here, and this cast
        // expects a FOSCommentItem.
        holder.setData((FOSCommentItem) getItem(position));
        holder.setEditable(mEditable);
        holder.setOnCommentChangeListener(this);
    }
}
