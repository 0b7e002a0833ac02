package com.dinamicmeritummenu.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row; it keeps only the row's view, the adapter finds the child views.
 */
public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
