/*
 * Holds one year label in the strip, widened to a quarter of the screen so four labels span the
 * width. The owning adapter styles it, and a tap turns into a ChangeYearEvent carrying this
 * holder's adapter position.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.oblemex.R;
import com.oblemex.ui.adapters.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class HistoryGalleryDecorationViewHolder extends BaseViewHolder<HistoryGalleryItem> {

    @BindView(R.id.tvHistoryGalleryImageDecoration)
    TextView tvHistoryGalleryImageDecoration;

    @BindView(R.id.historyImageIndicator)
    View imageIndicator;

    public HistoryGalleryDecorationViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        // Uses the physical screen width from system metrics, not the list's width. Example: 1080
        // px gives labels 270 px wide.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The cast assumes the holder lives in a RecyclerView, whose children carry
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.width = width / 4;
        itemView.setLayoutParams(params);
    }

    /**
     * Empty because HistoryGalleryDecorationAdapter binds text and style directly in its payload
     * overload.
     */
    @Override
    protected void onBind(HistoryGalleryItem historyGalleryItem, int position) {

    }

    @Override
    protected void onBindHeader(@Nullable HistoryGalleryItem historyGalleryItem, int position) {

    }

    @Override
    protected void onClick(@Nullable View view, @Nullable HistoryGalleryItem historyGalleryItem) {
        // The position is read at tap time. While the holder is being removed, getAdapterPosition
        // can return RecyclerView.NO_POSITION, which would be posted as is.
        EventBus.getDefault().post(new ChangeYearEvent(getAdapterPosition()));
    }
}
