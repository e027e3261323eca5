package com.daltavia.bfantastic.app.presentation.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row holder whose annotated fields are bound by ButterKnife from the row view.
 */
public class BFBaseViewHolder extends RecyclerView.ViewHolder {

    public BFBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
