/*
 * Feeds the swipeable gallery: each item becomes an image page. Through the ItemDecorationHelper
 * interface, the same item also supplies its year text, or a freshly inflated year label that
 * HistoryGalleryItemDecoration draws beneath the pages.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.oblemex.R;

public class HistoryGalleryAdapter
        extends ListAdapter<HistoryGalleryItem, HistoryGalleryViewHolder>
        implements HistoryGalleryItemDecoration.ItemDecorationHelper {

    /**
     * Creates a new ListAdapter with the given comparator.
     *
     * @param diffCallback The comparator that is used to determine whether two items are different
     *                     and whether 2 items represent the same Object. {@link DiffUtil.ItemCallback}.
     */
    protected HistoryGalleryAdapter(@NonNull DiffUtil.ItemCallback<HistoryGalleryItem> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public HistoryGalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every page uses the same item layout.
        return new HistoryGalleryViewHolder(parent, R.layout.history_gallery_item);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryGalleryViewHolder holder, int position) {
        // Position is passed along with the item; binding itself happens in
        // HistoryGalleryViewHolder.onBind.
        holder.onBind(getItem(position), position);
    }

    @Override
    public String getTextForPosition(int position) {
        // Returns null for items built with the image-only constructor.
        return getItem(position).getImageYear();
    }

    @Override
    public View getViewForPosition(ViewGroup parent, int position) {
        HistoryGalleryItem item = getItem(position);
        // A new label view is inflated on every call and not attached to the parent, so the caller
        // must measure, lay out and draw it itself. onDrawOver calls this once per item per frame.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_gallery_item_decoration, parent, false);
        ((TextView)view.findViewById(R.id.tvHistoryGalleryImageDecoration)).setText(item.getImageYear());
        return view;
    }
}
