/*
 * Lists wallpapers in a grid where header rows span the full width and each wallpaper takes one
 * cell. Each WallpaperItem's isHeader flag sets the view type. That type picks the layout in
 * onCreateViewHolder, decides which views the holder looks up, and selects the branch
 * onBindViewHolder fills. Taps on a wallpaper's image, set icon or preview icon all reach
 * WallpapersClickListener.downloadWallpaper with the item and the tapped view.
 */
package com.oblemex.ui.fragments.wallpapers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblemex.R;
import com.oblemex.ui.fragments.wallpapers.pojo.WallpaperItem;

import java.util.List;

public class WallpapersAdapter extends RecyclerView.Adapter<WallpapersAdapter.WallpapersViewHolder> {

    private static final int HEADER = 0;
    private static final int ITEM = 1;

    private List<WallpaperItem> wallpaperItemList;
    private WallpapersClickListener wallpapersClickListener;
    private int screenWidth;

    public WallpapersAdapter(List<WallpaperItem> wallpaperItemList, WallpapersClickListener wallpapersClickListener,
                             GridLayoutManager manager, int screenWidth) {

        this.wallpaperItemList = wallpaperItemList;
        this.wallpapersClickListener = wallpapersClickListener;
        // Headers span the full grid width
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (isHeader(position)) ? 2 : 1;
            }
        });
        this.screenWidth = screenWidth;
    }

    public boolean isHeader(int position) {
        // Reads the item list, so the position must lie within it.
        return getItemViewType(position) == HEADER;
    }

    @Override
    public WallpapersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layout = (viewType == HEADER) ? R.layout.wallpaper_header: R.layout.wallpaper_item;
        View view =  LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new WallpapersViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(WallpapersViewHolder holder, int position) {

        // The branch must match the view type the holder was built with, since header holders only
        // have tvHeader and item holders only have the item views.
        WallpaperItem wallpaperItem = wallpaperItemList.get(position);
        if (!wallpaperItem.isHeader()) {
            TextView tvWallpaperName = holder.wallpaperName;
            ImageView ivWallpaper = holder.ivWallpaper;
            Glide.with(holder.itemView.getContext())
                    .load(wallpaperItem.getWallpaperThumbnail())
                    .into(ivWallpaper);

            tvWallpaperName.setText(wallpaperItem.getWallpaperName());
        } else {
            holder.tvHeader.setText(wallpaperItem.getWallpaperName());
        }
    }

    @Override
    public int getItemCount() {

        return wallpaperItemList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        WallpaperItem wallpaperItem = wallpaperItemList.get(position);
        return wallpaperItem.isHeader() ? HEADER : ITEM;
    }

    public class WallpapersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView wallpaperName, tvHeader;
        public ImageView ivWallpaper, setWallpaper, previewWallpaper;

        public WallpapersViewHolder(View view, int viewType) {
            super(view);

            // Fields belonging to the other view type stay null.
            if (viewType != HEADER) {
                wallpaperName = view.findViewById(R.id.tvWallpaperName);
                ivWallpaper = view.findViewById(R.id.ivWallpaper);
                setWallpaper = view.findViewById(R.id.ivSetWallpaper);
                previewWallpaper = view.findViewById(R.id.ivPreviewWallpaper);

                ivWallpaper.setOnClickListener(this::onClick);
                setWallpaper.setOnClickListener(this::onClick);
                previewWallpaper.setOnClickListener(this::onClick);

            } else {
                tvHeader = view.findViewById(R.id.tvWallpaperHeader);
            }
        }

        @Override
        public void onClick(View v) {
            // All three icons share this handler; the passed view tells the listener which one was
            // tapped.
            wallpapersClickListener.downloadWallpaper(wallpaperItemList.get(getAdapterPosition()),
                    v);
        }
    }
}
