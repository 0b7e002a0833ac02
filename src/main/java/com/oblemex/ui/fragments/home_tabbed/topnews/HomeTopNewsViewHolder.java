/*
 * Holds the views of one top-news row and reports taps on the row. The annotated fields are filled
 * by HomeTopNewsViewHolder_ViewBinding, and the four @Nullable ones stay null when the inflated
 * layout has no such view. HomeTopNewsRVAdapter writes into the fields directly, so onBind and
 * onBindHeader are empty.
 */
package com.oblemex.ui.fragments.home_tabbed.topnews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.oblemex.R;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.ui.adapters.base.BaseViewHolder;
import com.oblemex.ui.fragments.home_tabbed.HomeDetailsEvent;

import org.greenrobot.eventbus.EventBus;

public class HomeTopNewsViewHolder extends BaseViewHolder<HomeScreenNews> {


    @BindView(R.id.image)
    ImageView ivNews;

    @BindView(R.id.tvTitleHomeScreen)
    TextView tvNewsTitle;

    @BindView(R.id.date)
    TextView date;

    @Nullable
    @BindView(R.id.tvNewsType)
    TextView tvNewsType;
    @Nullable
    @BindView(R.id.media_image)
    ImageView ivNewsType;

    @Nullable
    @BindView(R.id.ivVideoPlayIcon)
    ImageView ivVideoPlayIcon;

    @Nullable
    @BindView(R.id.news_type_icon)
    ImageView news_type_icon;

    public HomeTopNewsViewHolder(ViewGroup viewGroup, int layoutRes) {
        super(viewGroup, layoutRes);
    }

    @Override
    protected void onBindHeader(HomeScreenNews headerDataType, int position) {

    }

    @Override
    protected void onBind(HomeScreenNews dataType, int position) {

    }

    /**
     * Posts a HomeDetailsEvent for the tapped item on the default EventBus with flag true; the
     * videos holder posts the same event with false.
     */
    @Override
    protected void onClick(View view, HomeScreenNews dataType) {
        EventBus.getDefault().post(new HomeDetailsEvent(dataType, true));
    }
}
