/*
 * Binds home top-news items of three view types into a RecyclerView list, choosing the type from
 * each item's recycler type string. onCreateViewHolder inflates a layout per type, and the payload
 * overload of onBindViewHolder sends each position to the matching bind method. Pictures load
 * through Glide, keyed by the item's picture change time, and small items are decoded to a square
 * size computed once from the screen width. The small binder reads its type label from the shared
 * SparseArray keyed 1 to 3, and the binders reset their icon views on each bind because holders
 * are reused.
 */
package com.oblemex.ui.fragments.home_tabbed.topnews;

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

public class HomeTopNewsRVAdapter extends BaseListAdapter<HomeScreenNews, HomeTopNewsViewHolder> {

    //ViewTypes
    public static final int BIG_NEWS_ITEM = 0;
    public static final int SMALL_NEWS_ITEM = 1;
    public static final int NO_NEWS_ITEM = 2;

    /**
     * Type labels keyed by the numeric news type 1, 2 or 3; a missing key leaves the small item's
     * label empty.
     */
    private SparseArray<String> newsTypeSparseArray;

    /**
     * Text color for the type 2 label of small items; every other type ends with blackColor.
     */
    private int facebookColor;
    private int blackColor;

    private Context context;

    /**
     * Square size in pixels that small item pictures are decoded to, set once in the constructor.
     */
    private int picWidth;
    private int picHeight;

    public HomeTopNewsRVAdapter(DiffUtil.ItemCallback<HomeScreenNews> itemCallback, SparseArray<String> newsTypeSparseArray, int screenWidth, int facebookColor, int blackColor, Context context) {
        super(itemCallback);
        this.newsTypeSparseArray = newsTypeSparseArray;
        // Narrower screens give each picture a larger share of the width: 720 gives 720/3 = 240,
        // 1080 gives 1080/4 = 270, 1440 gives 1440/5 = 288, with integer division dropping any
        // remainder.
        if(screenWidth <= 800) {
            picHeight = picWidth = screenWidth / 3;
        } else if(screenWidth <= 1080){
            picHeight = picWidth = screenWidth / 4;
        } else {
            picHeight = picWidth = screenWidth / 5;
        }
        this.facebookColor = facebookColor;
        this.blackColor = blackColor;
        this.context = context;
    }

    @Override
    public HomeTopNewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        int layoutRes;

        // Any view type other than the three constants falls through to the big layout.
        switch (viewType){
            case SMALL_NEWS_ITEM: {
                layoutRes = R.layout.list_item_home;
                break;
            }
            case NO_NEWS_ITEM: {
                layoutRes = R.layout.list_item_home_big_empty;
                break;
            }
            case BIG_NEWS_ITEM:
            default: {
                layoutRes = R.layout.list_item_home_big;
                break;
            }
        }
        return new HomeTopNewsViewHolder(viewGroup, layoutRes);
    }

    /**
     * Left empty because all binding is done in the payload overload below.
     */
    @Override
    public void onBindViewHolder(HomeTopNewsViewHolder viewHolder, int position) {

    }

    @Override
    public void onBindViewHolder(HomeTopNewsViewHolder viewHolder, int position, List<Object> payloads) {
        super.onBindViewHolder(viewHolder, position, payloads);

        int itemViewType = getItemViewType(position);
        // A view type with no case here binds nothing, but getItemViewType only ever returns the
        // three constants.
        switch (itemViewType){
            case NO_NEWS_ITEM: {
                bindNoNewsItem(viewHolder, position, payloads);
                break;
            }
            case SMALL_NEWS_ITEM:{
                bindSmallNewsItem(viewHolder, position, payloads);
                break;
            }
            case BIG_NEWS_ITEM: {
                bindBigNewsItem(viewHolder, position, payloads);
                break;
            }

        }

    }

    /**
     * Binds the placeholder layout with the placeholder drawable and the item title only, leaving
     * date and type icons untouched.
     */
    private void bindNoNewsItem(HomeTopNewsViewHolder viewHolder, int position, List<Object> payloads){
        HomeScreenNews news = getItem(position);

        Glide.with(viewHolder.itemView.getContext())
                .load("")
                .placeholder(R.drawable.home_placeholder)
                .priority(Priority.IMMEDIATE)
                .into(viewHolder.ivNews);

        viewHolder.tvNewsTitle.setText(news.getNewsTitle());
    }

    /**
     * Binds the big layout with the full-size picture, title, date, a type icon and, for type 3
     * only, a play overlay.
     */
    public void bindBigNewsItem(HomeTopNewsViewHolder viewHolder, int position, List<Object> payloads) {
        HomeScreenNews news = getItem(position);

        // The signature makes Glide treat a changed picture change time as a new image, so a
        // picture replaced at the same URL is fetched again instead of served from cache.
        Glide.with(viewHolder.itemView.getContext())
                .load(news.getImageURL())
                .placeholder(R.drawable.home_placeholder)
                .signature(new StringSignature(news.getPicChangeTime()))
                .priority(Priority.IMMEDIATE)
                .into(viewHolder.ivNews);


        viewHolder.tvNewsTitle.setText(news.getNewsTitle());

        viewHolder.date.setText(news.getNewsDateFormatted());

        int typeIcon = 0;

        boolean videoIcon = false;

        // Type "1" and any unknown type share the default branch, so both get the news icon; a
        // null type throws NullPointerException because a switch on a String dereferences it.
        switch (news.getNewsType()){
            case "1":
            default:{
                typeIcon = R.drawable.news_x1;
                break;
            }
            case "2": {
                typeIcon = R.drawable.fb_x1;
                break;
            }
            case "3": {
                typeIcon = R.drawable.yt_x1;
                videoIcon = true;
                break;
            }
        }

        Glide.with(viewHolder.itemView.getContext())
                .load(typeIcon)
                .priority(Priority.HIGH)
                .into(viewHolder.ivNewsType);

        // Holders are reused, so the non-video branch must clear any overlay a previous type 3
        // item left on this holder.
        if(videoIcon) {
            Glide.with(viewHolder.itemView.getContext())
                    .load(R.drawable.video_play)
                    .into(viewHolder.news_type_icon);
        } else {
            viewHolder.news_type_icon.setImageResource(0);
        }
    }

    /**
     * Binds the small layout; unlike the big binder it decodes the picture at picWidth by
     * picHeight and shows a text label for the news type.
     */
    public void bindSmallNewsItem(HomeTopNewsViewHolder viewHolder, int position, List<Object> payloads) {
        HomeScreenNews news = getItem(position);

        Glide.with(viewHolder.itemView.getContext())
                .load(news.getImageURL())
                .placeholder(R.drawable.home_placeholder)
                .signature(new StringSignature(news.getPicChangeTime()))
                .override(picWidth, picHeight)
                .priority(Priority.IMMEDIATE)
                .into(viewHolder.ivNews);

        viewHolder.tvNewsTitle.setText(news.getNewsTitle());

        viewHolder.date.setText(news.getNewsDateFormatted());


        int typeIcon = 0;

        int typeColor = blackColor;

        String typeText = "";
        boolean videoIcon = false;


        // Unknown news types keep an empty label and no type icon
        switch (news.getNewsType()){
            case "1": {
                // Only a present entry replaces the empty label, so a type without a configured
                // label shows no text.
                if (newsTypeSparseArray.get(1) != null)
                    typeText = newsTypeSparseArray.get(1);
                typeIcon = R.drawable.news_x1;
                viewHolder.tvNewsType.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                break;
            }
            case "2":{
                if (newsTypeSparseArray.get(2) != null)
                    typeText = newsTypeSparseArray.get(2);
                typeIcon = R.drawable.fb_x1;
                typeColor = facebookColor;
                viewHolder.tvNewsType.setTextColor(ContextCompat.getColor(context, R.color.facebook_def_color));
                break;
            }
            case "3": {
                if (newsTypeSparseArray.get(3) != null)
                    typeText = newsTypeSparseArray.get(3);
                typeIcon = R.drawable.yt_x1;
                videoIcon = true;
                viewHolder.tvNewsType.setTextColor(ContextCompat.getColor(context, R.color.red_color));
                break;
            }
        }
        viewHolder.tvNewsType.setText(typeText);



        if(videoIcon) {
            Glide.with(viewHolder.itemView.getContext())
                    .load(R.drawable.video_play)
                    .into(viewHolder.ivVideoPlayIcon);
        } else {
            viewHolder.ivVideoPlayIcon.setImageResource(0);
        }

        // Unknown types leave typeIcon at 0, which is not a valid resource id, so the icon view is
        // cleared instead of loaded.
        if(typeIcon == 0) {
            viewHolder.ivNewsType.setImageDrawable(null);
        } else {
            Glide.with(viewHolder.itemView.getContext())
                    .load(typeIcon)
                    .priority(Priority.HIGH)
                    .into(viewHolder.ivNewsType);
        }

        // Runs after the switch, so it replaces the color each case set on tvNewsType: the label
        // ends facebookColor for type 2 and blackColor otherwise, so type 3 ends black rather than
        // red.
        viewHolder.tvNewsType.setTextColor(typeColor);
    }

    @Override
    public int getItemViewType(int position) {
        // recyclerType "200" selects the big layout and "1000" the placeholder layout; any other
        // value is a small item. The item is fetched again for the second comparison.
        if(getItem(position).getRecyclerType().equals("200")) {
            return BIG_NEWS_ITEM;
        } else if(getItem(position).getRecyclerType().equals("1000")){
            return NO_NEWS_ITEM;
        }
        else {
            return SMALL_NEWS_ITEM;
        }
    }
}
