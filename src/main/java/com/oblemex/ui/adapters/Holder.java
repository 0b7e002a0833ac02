package com.oblemex.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that keeps only the item view and looks up no child views.
 */
public class Holder extends RecyclerView.ViewHolder {
    /**
     * Instantiates a new Holder.
     *
     * @param itemView the item view.
     */
    public Holder(final View itemView) {
        super(itemView);

    }
}
