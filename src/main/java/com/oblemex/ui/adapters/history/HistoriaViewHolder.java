/*
 * Holds one history row whose text and image views are filled by ButterKnife. onBind shows the
 * item's title and loads the first drawable resource through Glide. A click posts a
 * HistoryScreenEvent with the item and its adapter position on the default EventBus, and headers
 * get no binding.
 */
package com.oblemex.ui.adapters.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.oblemex.R;
import com.oblemex.models.HistoryScreenEvent;
import com.oblemex.models.pojo.HistoryItem;
import com.oblemex.ui.adapters.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class HistoriaViewHolder extends BaseViewHolder<HistoryItem> {

    @BindView(R.id.history_text)
    TextView historyText;
    @BindView(R.id.history_img)
    ImageView historyImg;


    HistoriaViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    protected void onBindHeader(HistoryItem historyItem, int position) {

    }
    @Override
    protected void onBind(HistoryItem item, int pos) {
        historyText.setText(item.getTitle());

        // Only index 0 is shown, so the array must have at least one entry.
        Glide.with(itemView.getContext()).load(item.getDrawableResource()[0]).into(historyImg);
    }

    @Override
    protected void onClick(View view, HistoryItem item) {
        EventBus.getDefault().post(new HistoryScreenEvent(item, getAdapterPosition()));
    }
}
