/*
 * Shows one gallery page by loading the item's drawable resource into its image view through Glide
 * at high priority. The tap and header hooks are left empty.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.oblemex.R;
import com.oblemex.ui.adapters.base.BaseViewHolder;

public class HistoryGalleryViewHolder extends BaseViewHolder<HistoryGalleryItem> {


    @BindView(R.id.historyGalleryImage)
    ImageView historyGalleryImage;


    public HistoryGalleryViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    protected void onBind(HistoryGalleryItem historyGalleryItem, int position) {
        // Glide ties the request to this context's lifecycle and replaces any earlier request on
        // the same ImageView when the holder is rebound.
        Glide.with(itemView.getContext())
                .load(historyGalleryItem.getImageResource())
                .priority(Priority.HIGH)
                .into(historyGalleryImage);
    }

    @Override
    protected void onBindHeader(@Nullable HistoryGalleryItem historyGalleryItem, int position) {

    }

    @Override
    protected void onClick(@Nullable View view, @Nullable HistoryGalleryItem historyGalleryItem) {

    }
}
