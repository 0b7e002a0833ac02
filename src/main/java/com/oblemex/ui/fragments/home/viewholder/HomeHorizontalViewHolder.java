/*
 * Binds HomeScreenNews items in the home horizontal list and routes taps on them. The recycler
 * type decides the layout's content: "1" gets picture, title, source label, date and backgrounds;
 * "20" binds nothing; any other value only gets the placeholder picture. onClick and the
 * moreItemsButton handler post EventBus events: a details event for type "1", and a more-news
 * event for type "20" or for the button. HomeHorizontalViewHolder_ViewBinding looks up every field
 * as optional, so a field can be null when the inflated layout lacks that view.
 */
package com.oblemex.ui.fragments.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.EventsObjects;
import com.oblemex.models.events.NewsDetailsEvent;
import com.oblemex.models.events.OpenMoreNewsEvent;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.base.BaseViewHolder;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class HomeHorizontalViewHolder extends BaseViewHolder<HomeScreenNews> {

    /**
     * Recycler view Item view binding
     */
    @BindView(R.id.ivBackgroundPicture)
    public ImageView ivNewsPicture;

    @BindView(R.id.moreNewsImage)
    public ImageView ivMoreItems;

    @BindView(R.id.moreNews)
    public TextView moreNews;

    @BindView(R.id.tvNoItems)
    public TextView noItems;

    @BindView(R.id.tvTitleHomeScreen)
    public TextView newsDescription;

    @Nullable
    @BindView(R.id.moreItemsButton)
    public Button curiosidadesButton;

    @BindView(R.id.news_type_icon)
    @Nullable
    public ImageView newsTypeIcon;
    @BindView(R.id.news_type_text)
    @Nullable
    public TextView newsTypeText;
    @BindView(R.id.newsInfoLayout)
    @Nullable
    public LinearLayout newsInfoLayout;

    @BindView(R.id.rotated_line)
    public View rotatedLine;

    @BindView(R.id.tvNameOfMonth)
    @Nullable
    public TextView tvNewsDate;

    /**
     * Localised terms are read once per holder; "menuNews" supplies the label for news type "1".
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");


    public HomeHorizontalViewHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);

    }

    @Override
    protected void onBindHeader(HomeScreenNews homeScreenNews, int position) {
    }

    @Override
    protected void onBind(HomeScreenNews homeScreenNews, int position) {

        // A type "1" item gets full content; without a picture it shows the placeholder picture.
        if (homeScreenNews.getRecyclerType().equals("1")) {

            if (homeScreenNews.getIdealNewsPicture() != null) {
                String url = homeScreenNews.getIdealNewsPicture().getPicURL() + "?pic=" + homeScreenNews.getIdealNewsPicture().getPicChangeTime();
                // Appending the change time and using it as the signature forces a new download
                // when the picture changes. IMMEDIATE asks Glide to run this request ahead of
                // lower-priority loads.
                Glide.with(itemView.getContext()).load(url).priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.home_placeholder)
                        .signature(new StringSignature(homeScreenNews.getIdealNewsPicture().getPicChangeTime())).into(ivNewsPicture);
            } else {
                // The empty load fails on purpose, so the placeholder replaces any picture a
                // recycled view still shows.
                Glide.with(itemView.getContext()).load("").error(R.drawable.home_placeholder)
                        .placeholder(R.drawable.home_placeholder).into(ivNewsPicture);
            }

            newsDescription.setText(homeScreenNews.getNewsTitle());

            // Type "1" falls back to "News" when no localised term exists. INVISIBLE hides the
            // icon but keeps its space, so the label stays in place. Unmatched types keep the
            // previous label.
            switch (homeScreenNews.getNewsType()) {
                case "1":
                    if (appTerms.get("menuNews") == null) {
                        newsTypeText.setText("News");
                    } else {
                        newsTypeText.setText(appTerms.get("menuNews").getTerm());
                    }
                    newsTypeIcon.setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    newsTypeText.setText("Facebook");
                    newsTypeIcon.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    newsTypeText.setText("Youtube");
                    newsTypeIcon.setVisibility(View.VISIBLE);
                    break;
            }

            // Date and backgrounds are set on every type "1" bind, because recycled views may come
            // from other items.
            tvNewsDate.setText(homeScreenNews.getNewsDateFormat());
            rotatedLine.setBackgroundResource(R.drawable.rotated_line_most_read_news);
            newsInfoLayout.setBackgroundResource(R.color.most_read_news_transparent_color);
        } else if (!homeScreenNews.getRecyclerType().equals("20")) {
            // The picture view may be absent from some layouts, since the binding looks it up as
            // optional.
            if (ivNewsPicture != null) {
                Glide.with(itemView.getContext()).load("").error(R.drawable.home_placeholder)
                        .placeholder(R.drawable.home_placeholder).into(ivNewsPicture);
            }
        }
    }


    @Override
    protected void onClick(View itemView, HomeScreenNews homeScreenNews) {
        if (homeScreenNews.getRecyclerType().equals("1")) {
            NewsDetailsEvent newsDetailsEvent = EventsObjects.getNewsDetailsEvent();
            // An empty YouTube URL sends type 1 with the TOP_NEWS screen; otherwise type 2 with
            // the screen type set to null. Both branches set both fields, so no earlier value
            // remains if EventsObjects hands back an instance used before.
            if (homeScreenNews.getNewsYoutubeURL().equals("")) {

                newsDetailsEvent.setType(1);
                newsDetailsEvent.setScreenType(NewsDetailsEvent.TYPE.TOP_NEWS);
            } else {
                newsDetailsEvent.setType(2);
                newsDetailsEvent.setScreenType(null);
            }


            newsDetailsEvent.setHomeScreenNews(homeScreenNews);
            EventBus.getDefault().post(newsDetailsEvent);
        } else if (homeScreenNews.getRecyclerType().equals("20")) {
            // Type "20" opens the same more-news list as the moreItemsButton handler.
            OpenMoreNewsEvent openMoreNewsEvent = EventsObjects.getOpenMoreNewsEvent();
            openMoreNewsEvent.setType(1);
            EventBus.getDefault().post(openMoreNewsEvent);
        }

    }


    @Optional
    @OnClick(R.id.moreItemsButton)
    public void curiosidadesButton(View view) {
        OpenMoreNewsEvent openMoreNewsEvent = EventsObjects.getOpenMoreNewsEvent();
        openMoreNewsEvent.setType(1);
        EventBus.getDefault().post(openMoreNewsEvent);
    }
}
