/*
 * Binds a HomeScreenNews into a card that shows its picture and a source label, and reports taps.
 * onBind loads the picture through Glide, then picks the label from the news type; onClick posts a
 * details event to the default EventBus, but only for recycler type "1". The view fields are
 * filled by CuriosidadesViewHolder_ViewBinding before onBind uses them.
 */
package com.oblemex.ui.fragments.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.EventsObjects;
import com.oblemex.models.events.NewsDetailsEvent;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.base.BaseViewHolder;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class CuriosidadesViewHolder extends BaseViewHolder<HomeScreenNews> {

    @BindView(R.id.ivBackgroundPicture)
    public ImageView ivNewsPicture;
    @Nullable
    @BindView(R.id.news_type_icon)
    public ImageView newsTypeIcon;
    @Nullable
    @BindView(R.id.news_type_text)
    public TextView newsTypeText;
    /**
     * Localised terms are read from the application-wide store once per holder; the "menuNews"
     * entry supplies the label for type "1".
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

    public CuriosidadesViewHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
    }

    @Override
    protected void onBind(HomeScreenNews homeScreenNews, int position) {
        if (homeScreenNews.getIdealNewsPicture() != null) {
            // Glide caches by URL and signature, so a new change time makes it download a fresh
            // picture, while an unchanged one reuses the cached copy.
            String url = homeScreenNews.getIdealNewsPicture().getPicURL() + "?pic=" + homeScreenNews.getIdealNewsPicture().getPicChangeTime();
            Glide.with(itemView.getContext()).load(url)
                    .placeholder(R.drawable.home_placeholder)
                    .signature(new StringSignature(homeScreenNews.getIdealNewsPicture().getPicChangeTime()))
                    .into(ivNewsPicture);
        } else {
            // Loading an empty string fails, so the error drawable shows, which also replaces any
            // picture left from an earlier item in this recycled view.
            Glide.with(itemView.getContext()).load("").error(R.drawable.home_placeholder)
                    .placeholder(R.drawable.home_placeholder).into(ivNewsPicture);
        }


        // Type "1" uses the localised term and falls back to "News"; only type "3" shows the icon.
        // Any other value leaves the label and icon as the previous binding set them.
        switch (homeScreenNews.getNewsType()) {
            case "1":
                newsTypeIcon.setVisibility(View.GONE);
                if (appTerms.get("menuNews") == null) {
                    newsTypeText.setText("News");
                } else {
                    newsTypeText.setText(appTerms.get("menuNews").getTerm());
                }

                break;
            case "2":
                newsTypeIcon.setVisibility(View.GONE);
                newsTypeText.setText("Facebook");
                break;
            case "3":
                newsTypeIcon.setVisibility(View.VISIBLE);
                newsTypeText.setText("Youtube");
                break;
        }

    }

    @Override
    protected void onBindHeader(HomeScreenNews homeScreenNews, int position) {

    }


    @Override
    protected void onClick(View itemView, HomeScreenNews homeScreenNews) {
        if (homeScreenNews.getRecyclerType().equals("1")) {
            // The event carries type 1 and the item; subscribers on the default bus decide what to
            // open.
            NewsDetailsEvent event = EventsObjects.getNewsDetailsEvent();
            event.setType(1);
            event.setHomeScreenNews(homeScreenNews);
            EventBus.getDefault().post(event);
        }
    }
}
