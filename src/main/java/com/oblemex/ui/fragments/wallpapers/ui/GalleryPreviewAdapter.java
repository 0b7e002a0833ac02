/*
 * Shows gallery pictures one per page, each sized to the screen width while keeping its own aspect
 * ratio, with a like count, an "n/total" index and a description. The hosting dialog supplies the
 * list, a like callback and the screen width. onBindViewHolder lays out each picture and loads it
 * through Glide, and the payload overload repeats only the sizing when the scroll listener
 * notifies a page with a true payload. Taps on the like icon go through
 * GalleryPreviewClickListener, and the item's liked flag and count change in place only if that
 * call returns true.
 */
package com.oblemex.ui.fragments.wallpapers.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.ui.fragments.wallpapers.pojo.GalleryItem;

import java.util.List;

public class GalleryPreviewAdapter extends RecyclerView.Adapter<GalleryPreviewAdapter.WallpapersViewHolder> {

    private List<GalleryItem> galleryItemList;
    private GalleryPreviewClickListener galleryClickListener;
    /**
     * Item count taken once at construction and used as the total in the index label, so later
     * changes to the list do not alter it.
     */
    private int size;
    /**
     * Target width in pixels for every picture; each height is derived from it.
     */
    private int screenWidth;

    public GalleryPreviewAdapter(List<GalleryItem> galleryItemList, GalleryPreviewClickListener galleryClickListener,
                                 int screenWidth) {

        this.galleryItemList = galleryItemList;
        this.size = galleryItemList.size();

        this.galleryClickListener = galleryClickListener;
        this.screenWidth = screenWidth;
    }

    @Override
    public GalleryPreviewAdapter.WallpapersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_preview_item, parent, false);
        return new WallpapersViewHolder(view);

    }

    @Override
    public void onBindViewHolder(WallpapersViewHolder holder, int position) {

        GalleryItem galleryItem = galleryItemList.get(position);
        ImageView ivWallpaper = holder.ivWallpaper ;
        // Height follows from width over ratio: a 1080x1920 picture gives ratio 0.5625, so with
        // screenWidth 720 the view is 720 by 1280. A zero height makes the float ratio infinite or
        // NaN, and the int cast then yields a height of 0.
        float ratio = (float)galleryItem.getWidth() / (float)galleryItem.getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, (int)(screenWidth / ratio));
        // Centering keeps a picture shorter than the page in the vertical middle.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivWallpaper.setLayoutParams(params);


        // The signature adds the picture timestamp to Glide's cache key, so a new timestamp for
        // the same URL loads fresh instead of from cache.
        Glide.with(holder.ivWallpaper.getContext())
                .load(galleryItem.getPictureURL())
                .priority(Priority.IMMEDIATE)
                .signature(new StringSignature(galleryItem.getPicTs()))
                .listener(new RequestListener<String, GlideDrawable>() {
                    // Returning false leaves the failure to Glide's default handling for the
                    // target.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                            isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        // Sets the current drawable directly and lets the view bounds follow it;
                        // returning false still lets Glide deliver the resource to the view
                        // itself.
                        ivWallpaper.setImageDrawable(resource.getCurrent());
                        ivWallpaper.setAdjustViewBounds(true);
                        return false;
                    }
                })

                .into(ivWallpaper);

        holder .tvNumberOfLikes.setText(String.valueOf(galleryItem.getNumberLikes()));


        // Positions are zero-based, so the first of five pictures reads "1/5".
        holder.tvImageNumber.setText(String.valueOf(position + 1) + "/" + String.valueOf(this.size));
        galleryItem.isUserLiked();

        holder.tvPicDescription.setText(galleryItem.getPicDescription());
        Log.d("gallerypreview", "bind" + String.valueOf(position + 1));
    }

    @Override
    public void onBindViewHolder(GalleryPreviewAdapter.WallpapersViewHolder holder, int position,
                                 List<Object> payloads) {
        // The default super implementation calls the two-argument onBindViewHolder, so each call
        // here runs the full bind first; a Boolean payload then applies the size again.
        super.onBindViewHolder(holder, position, payloads);
        // Without payloads the full bind above is all that is needed.
        if (payloads.isEmpty()) {
            return;
        }
        // A Boolean payload asks to resize the image to the screen width, keeping its aspect ratio
        if (payloads.get(0) instanceof Boolean) {
            GalleryItem galleryItem = galleryItemList.get(position);
            ImageView ivWallpaper = holder.ivWallpaper ;
            // Same sizing as the full bind: width fixed to screenWidth, height screenWidth divided
            // by the width/height ratio.
            float ratio = (float)galleryItem.getWidth() / (float)galleryItem.getHeight();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, (int)(screenWidth / ratio));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivWallpaper.setLayoutParams(params);
        }
    }

    @Override
    public void onViewRecycled(GalleryPreviewAdapter.WallpapersViewHolder holder) {
        super.onViewRecycled(holder);
        Log.d("gallerypreview", "viewrecycled");

    }

    @Override
    public void onViewDetachedFromWindow(GalleryPreviewAdapter.WallpapersViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.d("gallerypreview", "viewdetached");
    }

    /**
     * Holder for one page that also handles like taps, reading its item by the holder's current
     * adapter position.
     */
    public class WallpapersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivWallpaper, ivLike;
        public TextView tvImageNumber, tvNumberOfLikes, tvPicDescription;
        public RelativeLayout rlInfoGalleryView;

        public WallpapersViewHolder(View view) {
            super(view);

            ivLike = view.findViewById(R.id.ivLike);
            ivWallpaper = view.findViewById(R.id.ivWallpaper);
            tvImageNumber = view.findViewById(R.id.tvImageNumber);
            tvNumberOfLikes = view.findViewById(R.id.tvNumberOfLikes);
            rlInfoGalleryView = view.findViewById(R.id.rlInfoGalleryView);
            tvPicDescription = view.findViewById(R.id.tvPicDescription);
            // Forces each page to fill the RecyclerView, so PagerSnapHelper settles on exactly one
            // picture per page.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            ivLike.setOnClickListener(this::onClick);


        }

        @Override
        public void onClick(View v) {

            GalleryItem galleryItem = galleryItemList.get(getAdapterPosition());
            // The like callback decides; a false return leaves both the count and the liked flag
            // untouched.
            if (galleryClickListener.likePicture(getAdapterPosition(), galleryItem.getPicID())) {
                int tmpNumLikes = galleryItem.getNumberLikes();
                if (galleryItem.isUserLiked()) {
                    // The count never goes below zero: with 0 likes an unlike only clears the
                    // flag.
                    if (tmpNumLikes > 0) {
                        tvNumberOfLikes.setText(String.valueOf(tmpNumLikes - 1));
                        galleryItem.setNumberLikes(tmpNumLikes - 1);
                    }
                    galleryItem.setUserLiked(false);
                } else {
                    // Liking adds one, for example 4 becomes 5, both on screen and on the item.
                    tvNumberOfLikes.setText(String.valueOf(galleryItem.getNumberLikes() + 1));
                    galleryItem.setNumberLikes(galleryItem.getNumberLikes() + 1);
                    galleryItem.setUserLiked(true);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return galleryItemList.size();
    }

    /**
     * There is only one view type, so every holder uses the gallery_preview_item layout.
     */
    @Override
    public int getItemViewType(int position) {

        return 1;
    }
}
