/*
 * Shows a list of news entries as rows with a picture, title, date and type label, and reports
 * taps to a ClickEvent callback. onCreateViewHolder inflates one layout for every position. The
 * ViewHolder sizes the picture and hooks up the click, and onBindViewHolder fills the row from the
 * entry at that position. The list, the screen width and the callback come from the constructor,
 * and both the adapter and its inner ViewHolder read them.
 */
package com.oblemex.ui.adapters.newsDetailsAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.HomeScreenNews;

import java.util.List;

public class NewsDetailsAdapter extends RecyclerView.Adapter<NewsDetailsAdapter.ViewHolder> {

    /**
     * Read by position both when binding and when a row is clicked, so changes to it must be
     * reported to the adapter.
     */
    private List<HomeScreenNews> news;

    private Context context;

    /**
     * Width the picture column is derived from; the holder gives the image a width of screenWidth
     * / 2.5.
     */
    private int screenWidth;

    /**
     * Last tapped entry, overwritten on each click before it is passed to clickEvent.
     */
    private HomeScreenNews singleNews;

    private ClickEvent clickEvent;


    public NewsDetailsAdapter(List<HomeScreenNews> news, Context context, int screenWidth, ClickEvent clickEvent) {
        this.news = news;
        this.context = context;
        this.screenWidth = screenWidth;
        this.clickEvent = clickEvent;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position gets this same layout, since getItemViewType is not overridden.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_details, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        HomeScreenNews news = this.news.get(position);

        ImageView imageView = holder.imageView;
        TextView title = holder.title;
        TextView date = holder.date;

        title.setText(news.getNewsTitle());
        date.setText(news.getNewsDateFormatted());

        // A null picture list, or one with no ideal picture, loads the placeholder.
        if (news.getNewsPictures() != null) {

            if (news.getIdealNewsPicture() != null) {

                // Appending the change time as a query gives each version of the picture its own
                // address.
                String completeLink = news.getIdealNewsPicture().getPicURL() + "?pic=" + news.getIdealNewsPicture().getPicChangeTime();

                // The signature adds the change time to Glide's cache key, so a cached copy is
                // reused only until the change time changes.
                Glide.with(context)
                        .load(completeLink)
                        .placeholder(R.drawable.home_placeholder)
                        .signature(new StringSignature(news.getIdealNewsPicture().getPicChangeTime()))
                        .crossFade()
                        .into(imageView);

            } else {
                Glide.with(context)
                        .load(R.drawable.home_placeholder)
                        .into(imageView);
            }
        } else {
            Glide.with(context)
                    .load(R.drawable.home_placeholder)
                    .into(imageView);
        }

        title.setText(news.getNewsTitle());

        // The type label is cleared for every news type except "1", which shows the layout's text.
        // getNewsType must not return null here.
        if (!news.getNewsType().equals("1")) {
            holder.newsType.setText("");
        } else {
            holder.newsType.setText(holder.newsTypeLabel);
        }

    }

    @Override
    public int getItemCount() {
        return news.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView date, title, newsType;

        /**
         * The layout's type label, shown again by a type "1" row in a holder another type cleared.
         */
        CharSequence newsTypeLabel;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.tvTitleHomeScreen);
            newsType = itemView.findViewById(R.id.tvNewsType);
            // Saved before any bind, while the view still holds the layout's own text.
            newsTypeLabel = newsType.getText();
            date = itemView.findViewById(R.id.date);

            // On a 1080 px screen the picture is (int) (1080 / 2.5) = 432 px wide, and its height
            // follows the content.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) (screenWidth / 2.5), ConstraintLayout.LayoutParams.WRAP_CONTENT);

            imageView.setLayoutParams(layoutParams);

            // The listener is registered once per holder; the position is looked up at click time,
            // so a recycled holder reports the entry it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition();
                    // the holder may be detached from the adapter while its item is being removed
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    singleNews = news.get(adapterPosition);
                    clickEvent.clickEventItem(singleNews);
                }
            });

        }

    }

}
