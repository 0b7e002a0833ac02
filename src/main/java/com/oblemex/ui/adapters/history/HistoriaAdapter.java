/*
 * Adapts a list of HistoryItem through BaseAdapter and creates a HistoriaViewHolder with the
 * history_item layout for every row. The count comes from the items stored by setItems in the
 * constructor. The payload overload defers to BaseAdapter, while the two-argument overload does
 * nothing.
 */
package com.oblemex.ui.adapters.history;

import android.view.ViewGroup;

import com.oblemex.R;
import com.oblemex.models.pojo.HistoryItem;
import com.oblemex.ui.adapters.base.BaseAdapter;

import java.util.List;

public class HistoriaAdapter extends BaseAdapter<HistoryItem, HistoriaViewHolder> {



    public HistoriaAdapter(List<HistoryItem> items) {
        setItems(items);
    }

    @Override
    public HistoriaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoriaViewHolder(parent, R.layout.history_item);
    }

    @Override
    public void onBindViewHolder(HistoriaViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(HistoriaViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }
}
