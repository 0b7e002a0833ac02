/*
 * Shows a growing list of home rows as cards, using each row's getTypeItem as its view type, which
 * picks both the layout in onCreateViewHolder and the bind path in onBindViewHolder. News cards
 * load their picture through Glide and, when tapped, post a NewsDetailsEvent on the default
 * EventBus. Banner rows read the shared banner list stored in MyApplication under
 * SingletoneMapKeys.banner. Picture banners build a new Commercial on every bind, while the video
 * banner keeps one Commercial in a field across binds. Banner binding casts the context to
 * MainActivity to reach its openWeb and mainActivity fields.
 */
package com.oblemex.ui.adapters.homeNewsAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.EventsObjects;
import com.oblemex.models.events.NewsDetailsEvent;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.pojo.NewsPicture;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.adapters.Holder;
import com.oblemex.util.ImagesUtil;
import com.oblemex.util.NetworkConnectionUtil;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Home news cards with the page "1" picture and video banner rows. A card tap posts
 * NewsDetailsEvent: articles open their details, other news their video.
 */
public class HomeNewsAdapter extends RecyclerView.Adapter<Holder> {

    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    /**
     * Handed to the video Commercial when it is built.
     */
    private final RecyclerView mRecyclerView;
    /**
     * Video banner's Commercial; null until a matching banner is found, and set back to null
     * whenever a bind runs with no network connection.
     */
    private Commercial commercial = null;

    public HomeNewsAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, RecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case Item.TYPE_HEADER:
                layout = R.layout.news_header;
                break;
            case Item.PICTURE_BANNER:
                layout = R.layout.banner_view;
                break;
            case Item.VIDEO_BANNER:
                layout = R.layout.banner_video_view;
                break;
            // TYPE_ITEM and any type not listed get the news card layout.
            default:
                layout = R.layout.home_item;
                break;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Types without a case are left unbound, keeping whatever the inflated layout shows.
        switch (getItemViewType(position)) {
            case Item.TYPE_HEADER:
                TextView header = holder.itemView.findViewById(R.id.tvNewsheader);
                header.setVisibility(View.GONE);
                header.setText(((HeaderItem) mItemList.get(position)).getHeaderText());
                break;
            case Item.TYPE_ITEM:
                bindNewsItem(holder.itemView, ((ChildItem) mItemList.get(position)).getHsnObject());
                break;
            case Item.PICTURE_BANNER:
                bindPictureBanner(holder.itemView);
                break;
            case Item.VIDEO_BANNER:
                bindVideoBanner(holder.itemView);
                break;
        }
    }

    private void bindNewsItem(View itemView, final HomeScreenNews news) {
        ImageView background = itemView.findViewById(R.id.ivBackgroundPicture);
        ImageView typeIcon = itemView.findViewById(R.id.news_type_icon);
        TextView typeText = itemView.findViewById(R.id.news_type_text);
        ((TextView) itemView.findViewById(R.id.tvTitleHomeScreen)).setText(news.getNewsTitle());
        ((TextView) itemView.findViewById(R.id.tvNameOfMonth)).setText(news.getNewsDateFormat());

        // Source type codes: "2" gets the Facebook badge, "3" the YouTube badge, and any other
        // value, "1" included, the plain news badge.
        switch (news.getNewsType()) {
            case "2":
                typeIcon.setImageResource(R.drawable.fb_x1);
                typeText.setText("Facebook");
                break;
            case "3":
                typeIcon.setImageResource(R.drawable.yt_x1);
                typeText.setText("Youtube");
                break;
            default:
                typeIcon.setImageResource(R.drawable.news_x1);
                typeText.setText("News");
                break;
        }

        if (news.getNewsPictures() != null && news.getNewsPictures().size() > 0) {
            // With several pictures, ImagesUtil.bestImageIndex picks which one the card shows.
            NewsPicture picture = news.getNewsPictures().get(ImagesUtil.bestImageIndex(news.getNewsPictures()));
            // The change time goes into both the URL query and the Glide signature, so when a
            // picture's change time moves, the old cached image is not reused even though the base
            // URL is the same.
            Glide.with(mContext).load(picture.getPicURL() + "?pic=" + picture.getPicChangeTime())
                    .placeholder(R.drawable.home_placeholder)
                    .signature(new StringSignature(picture.getPicChangeTime()))
                    .crossFade()
                    .into(background);
        } else {
            // The placeholder is loaded explicitly rather than leaving the view alone, so a
            // recycled card does not keep the previous news picture.
            Glide.with(mContext).load(R.drawable.home_placeholder).into(background);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event object comes from EventsObjects and is filled on each tap before
                // posting.
                NewsDetailsEvent event = EventsObjects.getNewsDetailsEvent();
                // Type "1" with an empty YouTube URL gets type 1 and the HOME_NEWS screen. Type
                // "1" with a URL, or type "2" or "3", gets type 2 with no screen type.
                if (news.getNewsType().equals("1") && news.getNewsYoutubeURL().equals("")) {
                    event.setType(1);
                    event.setScreenType(NewsDetailsEvent.TYPE.HOME_NEWS);
                } else {
                    event.setType(2);
                    event.setScreenType(null);
                }
                event.setHomeScreenNews(news);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * First page "1" picture banner outside the header slot (position "0").
     */
    private void bindPictureBanner(View itemView) {
        // The list is shared through MyApplication.
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        com.commericalmeritum.bannners.PictureBanner pictureBanner = itemView.findViewById(R.id.banner_picture);
        // Only an empty list collapses the row. A non-empty list with no matching banner leaves
        // the row at its layout height with nothing loaded.
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("1") && !banners.get(i).getPosition().equals("0")
                        && banners.get(i).getBannerType().equals("1")) {
                    // The loop stops at the first match, so only one picture banner is loaded per
                    // bind.
                    new Commercial(mContext, banners.get(i), pictureBanner, ((MainActivity) mContext).openWeb).loadData(5);
                    break;
                }
            }
        } else {
            itemView.getLayoutParams().height = 0;
        }
    }

    /**
     * One video commercial per adapter: built from the first page "1" video banner, later only
     * refreshed once per flagged click.
     */
    private void bindVideoBanner(View itemView) {
        // Once built, the commercial is not rebuilt on later binds; it only refreshes from
        // Util.stopPosition after a click is flagged, and the flag is then cleared through
        // setAddVisible(false).
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
            com.commericalmeritum.bannners.VideoBanner videoBanner = itemView.findViewById(R.id.video_banner);
            if (banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    // Picks the first page "1" banner of type "2".
                    if (banners.get(i).getAppPageIndex().equals("1") && banners.get(i).getBannerType().equals("2")) {
                        commercial = new Commercial(mContext, banners.get(i), videoBanner, ((MainActivity) mContext).openWeb,
                                mRecyclerView, ((MainActivity) mContext).mainActivity, 0);
                        commercial.loadData(1);
                        break;
                    }
                }
            } else {
                // With no banners at all, the video row collapses to zero height.
                itemView.getLayoutParams().height = 0;
            }
        }
        // Running after both branches, this drops even a commercial created in this bind, so the
        // next bind with a connection builds a fresh one.
        if (!NetworkConnectionUtil.isNetworkConnected(mContext)) {
            commercial = null;
        }
    }

    /**
     * False whenever no commercial exists.
     */
    public boolean getAddClickedFlag() {
        return commercial != null && commercial.isAddClicked();
    }

    /**
     * Forwards the flag to the commercial's setAddVisible; does nothing while the commercial is
     * null.
     */
    public void setAddClickdFlag(boolean flag) {
        if (commercial != null) {
            commercial.setAddVisible(flag);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own type constant serves directly as the RecyclerView view type.
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends and redraws the whole list rather than notifying one insertion.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }
}
