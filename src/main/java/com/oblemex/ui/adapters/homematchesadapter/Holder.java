/*
 * A bare RecyclerView.ViewHolder that only passes its item view to the superclass constructor.
 */
package com.oblemex.ui.adapters.homematchesadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }
}
