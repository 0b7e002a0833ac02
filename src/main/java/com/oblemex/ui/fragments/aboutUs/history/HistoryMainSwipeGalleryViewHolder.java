/*
 * Shows the gallery as a horizontal list that snaps one page at a time and reports its scrolling
 * through a listener from the outer adapter. The adapter's full bind calls onBind with the shared
 * gallery list, which rebuilds the layout manager and the inner adapter. A later Integer payload
 * calls scrollToPosition, which needs that inner adapter to exist already.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.oblemex.R;
import com.oblemex.ui.adapters.base.BaseViewHolder;

import java.util.List;

public class HistoryMainSwipeGalleryViewHolder extends BaseViewHolder<HistoryMainItem> {

    @BindView(R.id.historySwipeGalleryRV)
    RecyclerView historySwipeRV;

    private HistoryGalleryAdapter historyGalleryAdapter;
    // One per holder: attaching it again to the same list does nothing, where a new one would throw.
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public HistoryMainSwipeGalleryViewHolder(ViewGroup parent, int itemLayout) {
        super(parent, itemLayout);
    }


    public void onBind(List<HistoryGalleryItem> galleryItems, RecyclerView.OnScrollListener listener) {

        historySwipeRV.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(historySwipeRV);

        // Both callbacks return false, so a diff against any earlier list would treat every item
        // as removed and inserted again.
        historyGalleryAdapter = new HistoryGalleryAdapter(new DiffUtil.ItemCallback<HistoryGalleryItem>() {

            @Override
            public boolean areItemsTheSame(HistoryGalleryItem oldItem, HistoryGalleryItem newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(HistoryGalleryItem oldItem, HistoryGalleryItem newItem) {
                return false;
            }
        });
        historyGalleryAdapter.submitList(galleryItems);
        historySwipeRV.setNestedScrollingEnabled(false);
        historySwipeRV.setAdapter(historyGalleryAdapter);

        // The listener comes from the outer adapter and turns each change of first visible page
        // into a scroll of the decoration row.
        historySwipeRV.addOnScrollListener(listener);
    }

    // pass payload
    protected void scrollToPosition(int position) {
        historySwipeRV.smoothScrollToPosition(position);
        // Rebinds every gallery item, from 0 up to the item count, with the target position as
        // payload instead of a full rebind.
        historyGalleryAdapter.notifyItemRangeChanged(0, historyGalleryAdapter.getItemCount(), position);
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
