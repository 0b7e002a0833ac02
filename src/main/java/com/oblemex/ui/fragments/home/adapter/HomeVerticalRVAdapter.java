/*
 * Adapter for the vertical home list. It picks a row layout from each item's recycler type and
 * binds news rows with a cached picture, title and date in one of two color schemes. It also fills
 * the more-items row with the text given at construction. Colors are resolved once in the
 * constructor and reused on every bind, and swapItems replaces contents through a DiffUtil pass.
 */
package com.oblemex.ui.fragments.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.ui.adapters.base.BaseAdapter;
import com.oblemex.ui.fragments.home.diffutils.HomeNewsDiffCallback;
import com.oblemex.ui.fragments.home.viewholder.VideosVerticalViewHolder;

import java.util.List;

public class HomeVerticalRVAdapter extends BaseAdapter<HomeScreenNews, VideosVerticalViewHolder> {


    private final int normalNews = 1;
    private final int moreNews = 2;
    private final int noItems = 3;
    /**
     * Colores base para los listrows
     */
    private int green76Color, white76Color, whiteColor, greenColor;

    /**
     * Mensaje para mostrar al ver más Items
     */
    private String moreNewsTerm;

    /**
     * Constructor
     *
     * @param homeScreenNews Items del recyclerview
     */
    public HomeVerticalRVAdapter(List<HomeScreenNews> homeScreenNews, Context context, String moreNewsTerm) {
        super();
        setItems(homeScreenNews);
        // The context is read only here to resolve the four colors and is not kept.
        green76Color = ContextCompat.getColor(context, R.color.green_dark_color_76_alpha);
        white76Color = ContextCompat.getColor(context, R.color.white_color_76_alpha);
        whiteColor = ContextCompat.getColor(context, R.color.white_color);
        greenColor = ContextCompat.getColor(context, R.color.green_dark_color);
        this.moreNewsTerm = moreNewsTerm;

    }

    @Override
    public VideosVerticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == normalNews) {
            return new VideosVerticalViewHolder(parent, R.layout.listrow_video_screen_smaller);
        } else if (viewType == moreNews) {
            return new VideosVerticalViewHolder(parent, R.layout.listrow_more_items);
        } else if (viewType == noItems) {
            return new VideosVerticalViewHolder(parent, R.layout.no_items_home);
        } else {
            return new VideosVerticalViewHolder(parent, R.layout.no_items_home);
        }
    }


    @Override
    public void onBindViewHolder(VideosVerticalViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(VideosVerticalViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        HomeScreenNews news = getItems().get(position);
        // A type "1" row with no picture falls through every branch and binds nothing, so its
        // views keep whatever the recycled holder showed. Type "30" rows bind nothing either.
        if ((news.getRecyclerType().equals("1")) && (news.getNewsPicture() != null)) {
            // The change time goes into both the URL query and the Glide signature. A new change
            // time yields a new cache key and the picture is fetched again; an unchanged one
            // reuses the cached image.
            String imgUrl = news.getNewsPicture().getPicURL() + "?pic=" + news.getNewsPicture().getPicChangeTime();
            /* Seteo de imagen con cache */
            Glide.with(holder.itemView.getContext()).load(imgUrl)
                    .signature(new StringSignature(news.getNewsPicture().getPicChangeTime())).into(holder.ivNewsPicture);
            holder.tvVideoTitle.setText(news.getNewsTitle());
            holder.date.setText(news.getDate());
            // Odd items get a light background with a green title and a green date label with
            // white text; other items swap the two schemes. Each branch sets all four properties,
            // so a recycled view never keeps colors from the other scheme.
            if (news.isOdd()) {
                holder.background.setBackgroundColor(white76Color);
                holder.date.setBackgroundColor(green76Color);
                holder.tvVideoTitle.setTextColor(greenColor);
                holder.date.setTextColor(whiteColor);
            } else {
                holder.background.setBackgroundColor(green76Color);
                holder.date.setBackgroundColor(white76Color);
                holder.tvVideoTitle.setTextColor(whiteColor);
                holder.date.setTextColor(greenColor);
            }
        } else if (news.getRecyclerType().equals("20")) {
            holder.moreItems.setText(moreNewsTerm);
        } else if (news.getRecyclerType().equals("30")) ;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike the horizontal adapter, unknown types return 0 here. onCreateViewHolder sends 0
        // to its final branch, which still inflates the no-items layout.
        if (getItems().get(position).getRecyclerType().equals("1")) {
            return normalNews;
        } else if (getItems().get(position).getRecyclerType().equals("20")) {
            return moreNews;
        } else if (getItems().get(position).getRecyclerType().equals("30")) {
            return noItems;
        } else {
            return 0;
        }
    }

    /**
     * Intercambia los ítems del adapter con otros
     *
     * @param newItems Item nuevos para agregar
     */
    public void swapItems(List<HomeScreenNews> newItems) {
        // The diff is computed against the current list before it is cleared and dispatched only
        // after the new items are in, so RecyclerView sees counts that match the diff.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HomeNewsDiffCallback(getItems(), newItems));
        /* Entonces agregamos los items nuevos */

        getItems().clear();
        getItems().addAll(newItems);
        /*Ellos se dispatchean instantaneamente (por decirlo así)*/

        diffResult.dispatchUpdatesTo(this);
    }

}
