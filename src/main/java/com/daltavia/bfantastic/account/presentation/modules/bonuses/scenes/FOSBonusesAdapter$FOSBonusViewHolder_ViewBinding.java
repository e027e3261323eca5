/*
 * Connects each field of a bonus row holder to its view in the row layout, and clears them all on
 * unbind. Every lookup is required, and all but one are typed, so a row layout missing any of
 * these ids, or holding a view of another type, makes the constructor throw. The voucher code
 * layout is bound as a plain View because the adapter only toggles its visibility.
 */
package com.daltavia.bfantastic.account.presentation.modules.bonuses.scenes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSBonusesAdapter$FOSBonusViewHolder_ViewBinding implements Unbinder {
    private FOSBonusesAdapter.FOSBonusViewHolder target;

    public FOSBonusesAdapter$FOSBonusViewHolder_ViewBinding(FOSBonusesAdapter.FOSBonusViewHolder target, View source) {
        this.target = target;

        target.cardView = Utils.findRequiredViewAsType(source, R.id.grp_card_view_inbox_message, "field 'cardView'", CardView.class);
        target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
        target.typeImageView = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'typeImageView'", ImageView.class);
        target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.appointmentTime, "field 'appointmentTime'", TextView.class);
        target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.postcode = Utils.findRequiredViewAsType(source, R.id.postcode, "field 'postcode'", TextView.class);
        // There is no type check on this lookup, so any view class with the ll_voucher_code id
        // binds.
        target.voucherCodeLayout = Utils.findRequiredView(source, R.id.ll_voucher_code, "field 'voucherCodeLayout'");
        target.voucherCodeTextView = Utils.findRequiredViewAsType(source, R.id.tv_voucher_code, "field 'voucherCodeTextView'", TextView.class);
        target.clientName = Utils.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
    }

    @Override
    public void unbind() {
        FOSBonusesAdapter.FOSBonusViewHolder target = this.target;
        // Unbinding works once: the target reference is cleared first, and a second call throws
        // instead of nulling fields of a holder it no longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardView = null;
        target.serviceTitle = null;
        target.typeImageView = null;
        target.appointmentTime = null;
        target.bonus = null;
        target.status = null;
        target.postcode = null;
        target.voucherCodeLayout = null;
        target.voucherCodeTextView = null;
        target.clientName = null;
    }
}
