/*
 * Shows the bet ranking as rows with a rank, nickname, score and an optional club logo. Rows come
 * from the BetUsers list passed in, or from the list that refresh later reads from the
 * MyApplication store. Each bind compares the row's rank with the registered user's rank, read
 * from the same store, to highlight that user. It also reads the "allLinks" settings to decide
 * whether logos are shown.
 */
package com.oblemex.ui.adapters.prognosticosrankings;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.BetUsers;
import com.oblemex.models.storage.MyApplication;

import java.util.ArrayList;

public class PrognosticosrankingAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    private ArrayList<BetUsers> betUserses;

    public PrognosticosrankingAdapter(Context context, ArrayList<BetUsers> betUserses) {
        this.context = context;
        this.betUserses = betUserses;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bet_ranking_row, parent, false);


        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        View itemView = holder.itemView;
        TextView rankingNumber = itemView.findViewById(R.id.ranking_number);
        TextView name = itemView.findViewById(R.id.name);
        TextView points = itemView.findViewById(R.id.points);

        // Ranks are 1-based and follow list order, so position 0 shows "1. ".
        int pos = position + 1;

        rankingNumber.setText(String.valueOf(pos) + ". ");

        // getUserRank is compared as text. For example, position 4 gives "5", and a registered
        // rank of "5" paints that row's name red. Both branches set every color, so a recycled row
        // does not keep an old highlight.
        if (String.valueOf(pos).equals(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank())) {
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            rankingNumber.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            points.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));

        } else {
            name.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            rankingNumber.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            points.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));

        }


        if (betUserses != null) {

            // An empty nickname or score leaves the recycled view's old text in place.
            if (!betUserses.get(position).getUserNick().isEmpty()) {

                // Text size shrinks with nickname length: 18sp up to 10 characters, 14sp for 11 to
                // 13, and 12sp for 14 or more. For example, a 12-character nick gets 14sp.
                if (betUserses.get(position).getUserNick().length() > 10 && (betUserses.get(position).getUserNick().length() < 14)) {
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                } else if (betUserses.get(position).getUserNick().length() > 13) {
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                } else {
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }

                name.setText(betUserses.get(position).getUserNick());
            }

            if (!betUserses.get(position).getScore().isEmpty()) {
                points.setText(betUserses.get(position).getScore());
            }
        } else {

            name.setText("No data");
            points.setText("No Data");
        }

        ImageView logo_club = itemView.findViewById(R.id.logo_club);
        logo_club.setVisibility(View.VISIBLE);

        // A setting of "0" hides the logo; any other value loads it from a URL built from the
        // row's app id.
        if (!((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidGameIcons().equals("0")) {
            logo_club.setVisibility(View.VISIBLE);
            String path = "http://www.content-server.example/esports/content/special/logos/logo_" + betUserses.get(position).getAppId() + ".png";

            // The placeholder shows while the logo loads and also when it fails. The fixed
            // signature string keeps the cache key stable between loads, and SOURCE stores the
            // downloaded original on disk.
            Glide.with(context)
                    .load(path)
                    .placeholder(R.drawable.placeholder_clubs)
                    .error(R.drawable.placeholder_clubs)
                    .signature(new StringSignature("timestamp"))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(logo_club);
        } else {
            logo_club.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return betUserses.size();
    }

    /**
     * Takes the list object stored under "betuserslist" as the adapter's list and redraws every
     * row.
     */
    public void refresh() {

        this.betUserses = (ArrayList) MyApplication.getInstance().get("betuserslist");
        notifyDataSetChanged();

    }
}
