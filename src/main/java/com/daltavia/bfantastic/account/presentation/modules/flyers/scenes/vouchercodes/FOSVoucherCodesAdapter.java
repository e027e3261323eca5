/*
 * RecyclerView adapter that lists registered vouchers, one row per item, showing the code and a
 * registered-on line built from the voucher's creation timestamp. Row views come from the base
 * class's getView and items from its getItem. FOSVoucherCodeViewHolder carries the two text views.
 */
package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.vouchercodes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.models.FOSRegisteredVoucher;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.daltavia.bfantastic.app.presentation.base.BFBaseViewHolder;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

import java.util.Locale;

public class FOSVoucherCodesAdapter extends FOSBaseRecyclerAdapter {

    public FOSVoucherCodesAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_voucher_code, parent);
        return new FOSVoucherCodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is created, so this check always passes for holders made by
        // onCreateViewHolder.
        if (holder instanceof FOSVoucherCodeViewHolder) {
            FOSVoucherCodeViewHolder viewHolder = (FOSVoucherCodeViewHolder) holder;
            setVoucherCodeViewHolder(viewHolder, position);
        }
    }

    private void setVoucherCodeViewHolder(FOSVoucherCodeViewHolder viewHolder, int position) {
        // Items must be FOSRegisteredVoucher instances, or this cast fails.
        FOSRegisteredVoucher object = (FOSRegisteredVoucher) getItem(position);
        // set data
        viewHolder.codeTextView.setText(object.getVoucherCode());
        // format date
        Long objectTimestamp = object.getCreatedAt();
        // getCreatedAt returns a boxed Long, and unboxing a null timestamp throws
        // NullPointerException, so every voucher needs a creation time.
        String formattedTime = DateAndTimeUtils.getInstance(objectTimestamp.longValue()).getDDMMYYYY();
        // The row reads the localized registered label, a space, then the day-month-year date.
        viewHolder.createdAtTextView.setText(String.format(Locale.US, "%s %s",
                getContext().getString(R.string.flyers_registered), formattedTime));
    }

    public class FOSVoucherCodeViewHolder extends BFBaseViewHolder {
        @BindView(R.id.tv_code)
        public TextView codeTextView;
        @BindView(R.id.tv_created_at)
        public TextView createdAtTextView;

        public FOSVoucherCodeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
