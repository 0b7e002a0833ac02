/*
 * Binds home video items into a RecyclerView list, using one video layout for every position. Each
 * bind loads the picture through Glide at a square size derived from the screen width, keyed by
 * the item's picture change time, then sets the title, the date, the type 3 label in red, and
 * fixed video-type and play icons.
 */
package com.oblemex.ui.fragments.home_tabbed.videos;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.ui.adapters.base.BaseListAdapter;

import java.util.List;

public class HomeVideosRVAdapter extends BaseListAdapter<HomeScreenNews, HomeVideosViewHolder> {

    private int screenWidth;
    private Context context;

    /**
     * Raw SparseArray, so get returns Object and the label needs toString; only key 3 is read.
     */
    private SparseArray newsTypeSparseArray;

    private int picWidth;
    private int picHeight;

    public HomeVideosRVAdapter(DiffUtil.ItemCallback<HomeScreenNews> itemCallback, int screenWidth, Context context, SparseArray<String> newsTypeSparseArray) {
        super(itemCallback);
        this.screenWidth = screenWidth;
        this.context = context;
        this.newsTypeSparseArray = newsTypeSparseArray;
        // Same sizing rule as the top-news adapter: 720 gives 240, 1000 gives 1000/4 = 250, and
        // 1200 gives 1200/5 = 240 pixels per side.
        if(screenWidth <= 800) {
            picHeight = picWidth = screenWidth / 3;
        } else if(screenWidth <= 1080){
            picHeight = picWidth = screenWidth / 4;
        } else {
            picHeight = picWidth = screenWidth / 5;
        }
    }

    @Override
    public HomeVideosViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // viewType is ignored, so every row inflates the video layout.
        return new HomeVideosViewHolder(viewGroup, R.layout.list_item_home_video);

    }

    @Override
    public void onBindViewHolder(HomeVideosViewHolder viewHolder, int position, List<Object> payloads) {
        super.onBindViewHolder(viewHolder, position, payloads);
        HomeScreenNews newsDaum = getItem(position);

        Glide.with(viewHolder.itemView.getContext())
                .load(newsDaum.getImageURL())
                .placeholder(R.drawable.home_placeholder)
                .signature(new StringSignature(newsDaum.getPicChangeTime()))
                .override(picWidth, picHeight)
                .priority(Priority.IMMEDIATE)
                .into(viewHolder.ivNews);


        viewHolder.tvNewsTitle.setText(newsDaum.getNewsTitle());

        viewHolder.date.setText(newsDaum.getNewsDateFormatted());

        // Without an entry for key 3, the label text is not set on this bind.
        if(newsTypeSparseArray.get(3) != null)
            viewHolder.tvNewsType.setText(newsTypeSparseArray.get(3).toString());

        viewHolder.tvNewsType.setTextColor(ContextCompat.getColor(context, R.color.red_color));

        Glide.with(viewHolder.itemView.getContext())
                .load(R.drawable.yt_x1)
                .priority(Priority.IMMEDIATE)
                .into(viewHolder.ivNewsType);

        Glide.with(viewHolder.itemView.getContext())
                .load(R.drawable.video_play)
                .priority(Priority.IMMEDIATE)
                .into(viewHolder.ivVideoPlayIcon);
    }


}
