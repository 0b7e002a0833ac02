package com.oblemex.ui.adapters.prognosticosrankings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only itemView. The adapter looks up the row views on every bind.
 */
public class Holder extends RecyclerView.ViewHolder {
    /**
     * @param itemView The view of the item in the list.
     */
    public Holder(@NonNull View itemView) {
        super(itemView);
    }
}
