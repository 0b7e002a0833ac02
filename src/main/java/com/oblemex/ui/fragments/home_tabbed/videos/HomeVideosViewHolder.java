/*
 * Holds the views of one video row and, when the row is tapped, posts a HomeDetailsEvent with flag
 * false on the default EventBus; the top-news holder posts true. HomeVideosRVAdapter sets the
 * fields directly, so onBind and onBindHeader are empty.
 */
package com.oblemex.ui.fragments.home_tabbed.videos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblemex.R;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.ui.adapters.base.BaseViewHolder;
import com.oblemex.ui.fragments.home_tabbed.HomeDetailsEvent;

import org.greenrobot.eventbus.EventBus;

public class HomeVideosViewHolder extends BaseViewHolder<HomeScreenNews> {


    @BindView(R.id.image)
    ImageView ivNews;

    @BindView(R.id.media_image)
    ImageView ivNewsType;

    @BindView(R.id.tvTitleHomeScreen)
    TextView tvNewsTitle;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.tvNewsType)
    TextView tvNewsType;

    @BindView(R.id.ivVideoPlayIcon)
    ImageView ivVideoPlayIcon;

    public HomeVideosViewHolder(ViewGroup viewGroup, int layoutRes) {
        super(viewGroup, layoutRes);
    }

    @Override
    protected void onBindHeader(HomeScreenNews headerDataType, int position) {

    }

    @Override
    protected void onBind(HomeScreenNews dataType, int position) {

    }

    @Override
    protected void onClick(View view, HomeScreenNews dataType) {
        EventBus.getDefault().post(new HomeDetailsEvent(dataType, false));
    }
}
