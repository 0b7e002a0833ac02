package com.oblemex.ui.fragments.aboutUs.history;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.oblemex.R;
import com.oblemex.ui.adapters.base.BaseViewHolder;
import com.oblemex.ui.adapters.base.LinearLayoutManagerSmothScroll;

import java.util.List;

/**
 * Horizontal year strip shown under the swipe gallery. The outer adapter moves its selection
 * through scrollToPosition payloads.
 */
public class HistoryMainDecorationViewHolder extends BaseViewHolder<HistoryMainItem> {

    @BindView(R.id.historyGalleryDecorationRV)
    RecyclerView historyGalleryDecorationRV;

    HistoryGalleryDecorationAdapter historyGalleryDecorationAdapter;
    // One per holder: attaching it again to the same list does nothing, where a new one would throw.
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public HistoryMainDecorationViewHolder(ViewGroup parent, int itemLayout) {
        super(parent, itemLayout);
    }


    /**
     * Every full bind rebuilds the layout manager and the inner adapter, keeps the holder's one
     * snap helper attached, then submits the shared galleryItems list unchanged.
     */
    protected void onBind(final List<HistoryGalleryItem> galleryItems) {

        historyGalleryDecorationRV.setLayoutManager(new LinearLayoutManagerSmothScroll(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(historyGalleryDecorationRV);

        historyGalleryDecorationAdapter = new HistoryGalleryDecorationAdapter(new DiffUtil.ItemCallback<HistoryGalleryItem>() {
            @Override
            public boolean areItemsTheSame(HistoryGalleryItem oldItem, HistoryGalleryItem newItem) {
                // Selection is part of identity, so flipping isSelected makes DiffUtil treat the
                // cell as a different item rather than a changed one.
                return oldItem.getImageYear().equals(newItem.getImageYear()) && (oldItem.isSelected() == newItem.isSelected());
            }

            @Override
            public boolean areContentsTheSame(HistoryGalleryItem oldItem, HistoryGalleryItem newItem) {
                return oldItem.getImageYear().equals(newItem.getImageYear()) && (oldItem.isSelected() == newItem.isSelected());
            }
        });
        historyGalleryDecorationAdapter.submitList(galleryItems);
        historyGalleryDecorationRV.setNestedScrollingEnabled(false);
        historyGalleryDecorationRV.setAdapter(historyGalleryDecorationAdapter);
    }

    /**
     * Requires onBind to have run first, because historyGalleryDecorationAdapter is assigned only there.
     */
    protected void scrollToPosition(int position) {
        historyGalleryDecorationAdapter.setSelectedItem(position);
        // A full refresh makes both the previously selected cell and the newly selected cell
        // redraw.
        historyGalleryDecorationAdapter.notifyDataSetChanged();
        historyGalleryDecorationRV.scrollToPosition(position);
    }

    @Override
    protected void onBind(HistoryMainItem item, int position) {

    }

    @Override
    protected void onBindHeader(HistoryMainItem item, int position) {

    }

    @Override
    protected void onClick(View v, HistoryMainItem item) {

    }
}
