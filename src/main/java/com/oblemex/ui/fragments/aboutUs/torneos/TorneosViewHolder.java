/*
 * Shows one TorneosItem in a row. It loads the drawable with Glide, sets the "year. title" text
 * and shows the video icon only when a link exists. On click it extracts a YouTube id from the
 * link and opens YouTubeActivity with it. The @BindView fields are filled by
 * TorneosViewHolder_ViewBinding before onBind can use them.
 */
package com.oblemex.ui.fragments.aboutUs.torneos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.oblemex.R;
import com.oblemex.ui.activities.YouTubeActivity;
import com.oblemex.ui.adapters.base.BaseViewHolder;
import com.oblemex.util.StringUtils;

public class TorneosViewHolder extends BaseViewHolder<TorneosItem> {

    /**
     * Context from the adapter, used to start the video activity.
     */
    private Context context;
    @BindView(R.id.ivTorneoImage)
    ImageView ivTorneoImage;
    @BindView(R.id.tvYearTitleTorneo)
    TextView tvYearTitleTorneo;
    @BindView(R.id.tvYoutubeLinkTorneo)
    ImageView tvYoutubeLinkTorneo;


    public TorneosViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutRes) {
        super(parent, layoutRes);
        this.context = context;
    }

    @Override
    protected void onBindHeader(TorneosItem item, int sectionPosition) {

    }

    @Override
    protected void onBind(final TorneosItem item, int position) {
        //Torneos Item Image and Title
        Glide.with(itemView.getContext())
                .load(item.getDrawableImg())
                .into(ivTorneoImage);
        tvYearTitleTorneo.setText(item.getTitle());

        //YouTube Video Link
        if (item.getVideoLink().equals("")) {
            tvYoutubeLinkTorneo.setVisibility(View.GONE);
        } else {
            tvYoutubeLinkTorneo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClick(View view, final TorneosItem item) {
                try {
                    Bundle bundle = new Bundle();


                    //youtube link getters
                    String link = item.getVideoLink();
                    String videoId = StringUtils.youtubeId(link);

                    Intent intent = new Intent(context, YouTubeActivity.class);
                    // YouTubeActivity reads the id under "KEY_VIDEO_ID", so the key must match
                    // there.
                    intent.putExtra("KEY_VIDEO_ID", videoId);
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
    }
}
