/*
 * Builds the history screen as one list of three row kinds and keeps the swipe gallery row and the
 * decoration row on the same page. A full bind hands both rows the shared galleryItems list. Later
 * moves arrive as Integer payloads through notifyItemChanged, sent either by the gallery's scroll
 * listener or by scrollDecorationAndGalleryRV.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;

import java.util.List;

public class HistoryMainRvAdapter extends ListAdapter<HistoryMainItem, RecyclerView.ViewHolder> {
    /**
     * These values serve as view types and, in the scroll methods, as list positions, so the
     * gallery row must sit at index 1 and the decoration row at index 2.
     */
    private static final int HEADER_TEXT = 0;
    private static final int SWIPE_GALLERY = 1;
    private static final int SWIPE_GALLERY_DECORATION = 2;
    private RecyclerView.OnScrollListener scrollChangeListener;

    private List<HistoryGalleryItem> galleryItems;

    public HistoryMainRvAdapter(@NonNull DiffUtil.ItemCallback<HistoryMainItem> diffCallback, List<HistoryGalleryItem> galleryItems) {
        super(diffCallback);
        this.galleryItems = galleryItems;
        // Keeps the decoration strip in sync with the first visible gallery page
        scrollChangeListener = new RecyclerView.OnScrollListener() {
            // Last page sent to the decoration row; because it starts at 0, scrolling that keeps
            // page 0 first sends nothing.
            int position = 0;
            LinearLayoutManager linearLayoutManager;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Read from the list that scrolls, since a full gallery bind sets a new layout
                // manager on it.
                linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Only a change of first visible page sends a payload. For example, when page 2
                // becomes first visible, position becomes 2 and notifyItemChanged(2, 2) reaches
                // the decoration holder's scrollToPosition(2).
                if (position != linearLayoutManager.findFirstVisibleItemPosition()) {
                    position = linearLayoutManager.findFirstVisibleItemPosition();
                    scrollDecorationRV(position);
                }
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == HEADER_TEXT) {
            return new HistoryMainTextViewHolder(parent, R.layout.history_main_item_text);
        }
        if (viewType == SWIPE_GALLERY) {
            return new HistoryMainSwipeGalleryViewHolder(parent, R.layout.history_main_item_swipe_gallery);
        }
        // Any view type other than 0 or 1 falls through to the decoration holder.
        return new HistoryMainDecorationViewHolder(parent, R.layout.history_main_item_gallery_decoration);
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, which this class
     * overrides, so no binding happens here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull final List<Object> payloads) {
        // Several notifyItemChanged calls can arrive together; each Integer payload is applied in
        // order, so the last one is applied last.
        if (!payloads.isEmpty()) {

            if (holder instanceof HistoryMainDecorationViewHolder) {
                for (Object payload : payloads) {
                    if (payload instanceof Integer) {
                        Integer scrollPosition = (Integer) payload;
                        ((HistoryMainDecorationViewHolder) holder).scrollToPosition(scrollPosition);
                    }
                }
            } else if (holder instanceof HistoryMainSwipeGalleryViewHolder) {
                for (Object payload : payloads) {
                    if (payload instanceof Integer) {
                        Integer scrollPosition = (Integer) payload;
                        ((HistoryMainSwipeGalleryViewHolder) holder).scrollToPosition(scrollPosition);
                    }
                }
            }
        } else {

            // A full bind gives both gallery rows the same galleryItems list; the text row gets
            // nothing.
            if (holder instanceof HistoryMainSwipeGalleryViewHolder) {
                ((HistoryMainSwipeGalleryViewHolder) holder).onBind(galleryItems, scrollChangeListener);
            } else if (holder instanceof HistoryMainDecorationViewHolder) {
                ((HistoryMainDecorationViewHolder) holder).onBind(galleryItems);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any viewType other than HISTORY_TEXT and HISTORY_SWIPEABLE_GALLERY, null included, maps
        // to the decoration row.
        if (getItem(position).getViewType() == HistoryMainItem.VIEW_TYPE.HISTORY_TEXT) {
            return HEADER_TEXT;
        } else if (getItem(position).getViewType() == HistoryMainItem.VIEW_TYPE.HISTORY_SWIPEABLE_GALLERY) {
            return SWIPE_GALLERY;
        } else {
            return SWIPE_GALLERY_DECORATION;
        }
    }

    /**
     * The gallery payload starts a smooth scroll whose listener may send further decoration
     * payloads beyond the direct one.
     */
    public void scrollDecorationAndGalleryRV(int position) {
        scrollGalleryRV(position);
        scrollDecorationRV(position);
    }

    public void scrollGalleryRV(int position) {
        notifyItemChanged(SWIPE_GALLERY, position);
    }

    public void scrollDecorationRV(int position) {
        notifyItemChanged(SWIPE_GALLERY_DECORATION, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
