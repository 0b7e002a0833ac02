package com.oblemex.ui.adapters.predictions;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only itemView and caches no child views, so the views must be looked up elsewhere.
 */
public class Holder extends RecyclerView.ViewHolder {
    /**
     * @param itemView The view of the item in the list.
     */
    public Holder(@NonNull View itemView) {
        super(itemView);
    }
}
