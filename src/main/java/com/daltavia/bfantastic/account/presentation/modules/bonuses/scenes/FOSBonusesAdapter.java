/*
 * Renders the cross-sell bonus list. Each row is inflated from adapter_upsell_data and filled
 * through the annotated fields of the nested holder. On bind, the item is cast to a bonus, and its
 * status, service, appointment time, amount, postcode, client name and voucher details are written
 * into the row. The status string picks a label, text colour and rounded background, and voucher
 * bonuses show a type icon and code line that other types hide.
 */
package com.daltavia.bfantastic.account.presentation.modules.bonuses.scenes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.crosssell.bonus.FOSCrossSellBonus;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.Date;

public class FOSBonusesAdapter extends FOSBaseRecyclerAdapter {

    public FOSBonusesAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.adapter_upsell_data, parent);
        return new FOSBonusViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of another holder type are skipped, so the cast below only runs on bonus holders.
        if (holder instanceof FOSBonusViewHolder)
            setBonusViewHolder((FOSBonusViewHolder) holder, position);
    }

    private void setBonusViewHolder(FOSBonusViewHolder holder, int position) {
        FOSCrossSellBonus bonus = (FOSCrossSellBonus) getItem(position);
        // The app time is a timestamp, turned into a Date here and printed later as day, month,
        // hour and minute.
        Date date = FOSDateTimeUtils.getDateFromTimestamp(bonus.getAppTime());
        // A status that matches no case keeps this empty label, and its colour and background are
        // not touched, so a recycled holder keeps the styling from its previous bind.
        String status = "";

        // Status matching is exact and case-sensitive, so "Paid" would fall through to the empty
        // label. A "pending" status is shown with the booked label.
        switch (bonus.getStatus()) {
            case "paid":
                // Labels are read through the cache manager's context, while colours are read
                // through the adapter's context.
                status = FOSCacheManager.getInstance().getContext().getString(R.string.upsellStatusPaid);
                holder.status.setTextColor(getContext().getResources().getColor(R.color.colorSecondaryDark));
                holder.status.setBackgroundResource(R.drawable.rounded_upsells_paid);
                break;
            case "pending":
                status = FOSCacheManager.getInstance().getContext().getString(R.string.upsellStatusBooked);
                holder.status.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                holder.status.setBackgroundResource(R.drawable.rounded_upsells_booked);
                break;
            case "passed":
                status = FOSCacheManager.getInstance().getContext().getString(R.string.upsellStatusPassed);
                holder.status.setTextColor(getContext().getResources().getColor(R.color.colorNoNameBlue));
                holder.status.setBackgroundResource(R.drawable.rounded_upsells_passed);
                break;
            case "cancelled":
                status = FOSCacheManager.getInstance().getContext().getString(R.string.upsellStatusCancelled);
                holder.status.setTextColor(getContext().getResources().getColor(R.color.colorSecondary));
                holder.status.setBackgroundResource(R.drawable.rounded_upsells_cancelled);
                break;
        }

        holder.serviceTitle.setText(bonus.getServiceTitle());
        holder.appointmentTime.setText(FOSDateTimeUtils.getStringDDMMMHHmm(date));
        holder.bonus.setText(bonus.getAmount());
        holder.status.setText(status);
        // Postcode, client name and voucher code are each shown after a single leading space; a
        // null value would show as the text "null".
        holder.postcode.setText(" " + bonus.getPostcode());
        holder.clientName.setText(" " + bonus.getClientName());
        // The card is made transparent and flat on every bind, so the row shows no card background
        // or shadow.
        holder.cardView.setCardBackgroundColor(FOSCacheManager.getInstance().getContext().getResources().getColor(R.color.colorTransparent));
        holder.cardView.setCardElevation(0);

        // Both branches set the icon, code text and visibility, because holders are recycled and a
        // non-voucher row must not keep an earlier voucher's icon or code. Only the exact type
        // "voucher" matches.
        if (bonus.getType().equals("voucher")) {
            holder.typeImageView.setImageResource(R.mipmap.ic_voucher_list);
            holder.typeImageView.setVisibility(View.VISIBLE);
            holder.voucherCodeTextView.setText(" " + bonus.getVoucherCode());
            holder.voucherCodeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.typeImageView.setImageBitmap(null);
            holder.typeImageView.setVisibility(View.GONE);
            holder.voucherCodeTextView.setText(null);
            holder.voucherCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holder whose public fields are filled by the annotated bindings; the adapter writes into
     * them directly during bind.
     */
    public class FOSBonusViewHolder extends FOSBaseRecyclerViewHolder {

        @BindView(R.id.grp_card_view_inbox_message)
        public CardView cardView;

        @BindView(R.id.serviceTitle)
        public TextView serviceTitle;

        @BindView(R.id.appointmentTime)
        public TextView appointmentTime;

        @BindView(R.id.bonus)
        public TextView bonus;

        @BindView(R.id.status)
        public TextView status;

        @BindView(R.id.postcode)
        public TextView postcode;

        @BindView(R.id.clientName)
        public TextView clientName;

        @BindView(R.id.iv_type)
        public ImageView typeImageView;

        @BindView(R.id.ll_voucher_code)
        public View voucherCodeLayout;

        @BindView(R.id.tv_voucher_code)
        public TextView voucherCodeTextView;

        public FOSBonusViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
        }
    }
}
