/*
 * Supplies TorneosItem rows to a RecyclerView. The item list goes to BaseAdapter through setItems
 * at construction, and each row is inflated from torneos_row by a TorneosViewHolder that receives
 * this adapter's context.
 */
package com.oblemex.ui.fragments.aboutUs.torneos;

import android.content.Context;
import android.view.ViewGroup;

import com.oblemex.R;
import com.oblemex.ui.adapters.base.BaseAdapter;

import java.util.List;

public class TorneosAdapter extends BaseAdapter<TorneosItem, TorneosViewHolder> {

    /**
     * Passed to every holder so a row click can start the video activity.
     */
    private Context context;


    public TorneosAdapter(Context context, List<TorneosItem> items) {
        this.context = context;
        setItems(items);
    }

    @Override
    public TorneosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TorneosViewHolder(context, parent, R.layout.torneos_row);
    }

    @Override
    public void onBindViewHolder(TorneosViewHolder holder, int position) {

    }
}
