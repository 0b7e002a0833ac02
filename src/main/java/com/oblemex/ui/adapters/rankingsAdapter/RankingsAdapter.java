/*
 * Shows a standings table in a RecyclerView, built from a flat list of header and team rows that
 * callers append with addItem. getItemViewType and onBindViewHolder both test each item's type.
 * Header rows get the header layout and have only their column widths set. Team rows get the row
 * layout, filled from their Standing, plus a club icon loaded through Glide, a click handler and
 * an optional slide-in animation. Both kinds size their columns by the same fractions of the
 * screen width, so header labels sit over the values. Tapping a team row stores its position in
 * the shared MyApplication store and swaps in a TeamRankingScoreFragment that carries that
 * Standing.
 */
package com.oblemex.ui.adapters.rankingsAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.Standing;
import com.oblemex.models.pojo.TeamTerms;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.settings.Settings;
import com.oblemex.ui.fragments.rankings.TeamRankingScoreFragment;
import com.dinamicmeritummenu.adapters.Holder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RankingsAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Rows in display order, with headers and teams mixed. An adapter position is a direct index
     * into this list, and items are only ever appended, through addItem.
     */
    private final List<Item> mItemList = new ArrayList<>();

    private final Context mContext;

    private int redColor;
    private int whiteColor;
    private int blackColor;
    private int light_gray_Color;

    /**
     * Read once in the constructor. Every column width is derived from it, so the widths follow
     * the screen width at the time the adapter was built.
     */
    private int screenWidth;

    private Typeface normalFont;
    private Typeface boldFont;

    /**
     * When false, bindGridItem skips setAnimation, so no row slides in.
     */
    private boolean animateRecyclerView;

    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate first. It only
     * grows, so scrolling back up does not replay the animation.
     */
    private int lastPositionAnimation = -1;
    /**
     * Reread from MyApplication on every team-row bind. Its club-icon mode decides whether an icon
     * URL is built.
     */
    private AllLinks allLinks;
    private MyApplication myApp = MyApplication.getInstance();
    private final FragmentManager fragmentManager;

    private static final int PACHUCA_TEAM_ID = 1936;


    /**
     * The span lookup installed here reads mItemList, so the manager should only ask about
     * positions already added. Colors, screen width and fonts are cached once so that binding does
     * not repeat the lookups.
     */
    public RankingsAdapter(Context context, final GridLayoutManager manager, FragmentManager fragmentManager, boolean animateRecyclerView) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every row, header or not, takes a single span
                isHeaderType(position);
                return 1;
            }
        });

        this.redColor = ContextCompat.getColor(mContext, R.color.latest_news_color);
        this.whiteColor = ContextCompat.getColor(mContext, R.color.main_white_color);
        this.blackColor = ContextCompat.getColor(mContext, R.color.main_black_color);
        this.light_gray_Color = ContextCompat.getColor(mContext, R.color.light_gray_rankings);

        this.screenWidth = Settings.getScreenWidth(mContext);

        // Typeface.createFromAsset throws if the asset is missing, so a bad font path fails while
        // the adapter is being built rather than while binding.
        this.normalFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Lato_Light.ttf");
        this.boldFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Lato_Bold.ttf");

        this.animateRecyclerView = animateRecyclerView;

    }

    /**
     * ArrayList.get throws for a position outside the list, so callers must pass a position below
     * getItemCount.
     */
    private boolean isHeaderType(int position) {
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rankings_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rankings_row, parent, false);
        }
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (isHeaderType(position)) {
            bindHeaderItem(holder);
        } else {
            bindGridItem(holder, position);
        }
    }

    /**
     * The cast requires every non-header item to be a ChildItem; any other subclass would throw
     * ClassCastException here.
     */
    private void bindGridItem(final Holder holder, int position) {
        final View itemView = holder.itemView;

        final ChildItem item = (ChildItem) mItemList.get(position);

        final ImageView clubImage = itemView.findViewById(R.id.club_image);
        final TextView position_text = itemView.findViewById(R.id.position);
        final TextView team_name = itemView.findViewById(R.id.team_name);
        final TextView score = itemView.findViewById(R.id.points);
        final TextView lose = itemView.findViewById(R.id.lose_rankings);
        final TextView draw = itemView.findViewById(R.id.draw_rankings);
        final TextView wins = itemView.findViewById(R.id.wins_rankings);
        final TextView games_played = itemView.findViewById(R.id.games_played_rankings);

        // The parents must be RelativeLayouts or these casts fail. With screenWidth 1080, the
        // truncated widths are points 129 (from 129.6), lose 64 (64.8), draw 86 (86.4), wins 86
        // and games played 97 (97.2). bindHeaderItem uses the same fractions.
        RelativeLayout.LayoutParams scoreLayoutParams = (RelativeLayout.LayoutParams) score.getLayoutParams();
        scoreLayoutParams.width = (int) (screenWidth * 0.12);
        score.setLayoutParams(scoreLayoutParams);

        RelativeLayout.LayoutParams loseLayoutParams = (RelativeLayout.LayoutParams) lose.getLayoutParams();
        loseLayoutParams.width = (int) (screenWidth * 0.06);
        lose.setLayoutParams(loseLayoutParams);

        RelativeLayout.LayoutParams drawLayoutParams = (RelativeLayout.LayoutParams) draw.getLayoutParams();
        drawLayoutParams.width = (int) (screenWidth * 0.08);
        draw.setLayoutParams(drawLayoutParams);

        RelativeLayout.LayoutParams winsLayoutParams = (RelativeLayout.LayoutParams) wins.getLayoutParams();
        winsLayoutParams.width = (int) (screenWidth * 0.08);
        wins.setLayoutParams(winsLayoutParams);

        RelativeLayout.LayoutParams gamesPlayedLayoutParams = (RelativeLayout.LayoutParams) games_played.getLayoutParams();
        gamesPlayedLayoutParams.width = (int) (screenWidth * 0.09);
        games_played.setLayoutParams(gamesPlayedLayoutParams);

        // This is the list index, and header rows count toward it. With one header at index 0, the
        // first team shows 1.
        position_text.setText(String.valueOf(position));
        team_name.setText(item.getStanding().getTeamName());
        score.setText(String.valueOf(item.getStanding().getTotalPoints()));
        games_played.setText(String.valueOf(item.getStanding().getTotalPlayed()));
        wins.setText(String.valueOf(item.getStanding().getTotalWon()));
        draw.setText(String.valueOf(item.getStanding().getTotalDraw()));
        lose.setText(String.valueOf(item.getStanding().getTotalLost()));

        // Base URL for icons from the shared store. The team id, the extension and ts are appended
        // to it below.
        String teamIconURL = (String) MyApplication.getInstance().get("teamIconURL");
        String teamIconURLFinal = "";
        // The team's entry in teamTerms; a team without one (e.g. team id -1) has ts "".
        TeamTerms teamTerm = ((LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms")).get(String.valueOf(item.getStanding().getTeamID()));
        String ts = teamTerm != null ? teamTerm.getTs() : "";


        // Reread on each bind, so a change to the stored links takes effect the next time a row is
        // bound.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");


        // A URL is built only for club-icon modes "2" and "3" and a team with a teamTerms entry.
        // Otherwise Glide is given the empty string.
        if ((allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) && teamTerm != null) {

            // For team 25 with ts "t", this is base + "25.png?pic=t".
            teamIconURLFinal = teamIconURL + String.valueOf(item.getStanding().getTeamID()) + ".png?pic=" + ts;
        }


        // ts is the cache signature, so a new ts for the same URL loads a fresh image instead of
        // the cached one. The SOURCE strategy keeps the downloaded data on disk.
        Glide.with(mContext).load(teamIconURLFinal)
                .signature(new StringSignature(ts))
                .placeholder(R.drawable.placeholder_clubs)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(clubImage);

        // A new listener is set on each bind and replaces the one left on a recycled view.
        itemView.setOnClickListener((clickedView) -> {
            final Standing currentStanding = item.getStanding();
            Bundle args = new Bundle();
            args.putSerializable("Standing", currentStanding);

            // position is the index captured at bind time. addItem rebinds every row, so it stays
            // current after appends.
            myApp.set("livescoreOrRankingsSecondScreen", position);

            final Fragment teamRankingScoreFragment = new TeamRankingScoreFragment();
            teamRankingScoreFragment.setArguments(args);

            // The fragment replaces the content of fragment_main and goes onto the back stack, so
            // Back returns to the rankings list.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, teamRankingScoreFragment)
                    .addToBackStack(null)
                    .commit();
        });

        // Only team rows reach this call; header rows are never animated.
        if (animateRecyclerView)
            setAnimation(holder.itemView, position);
    }

    /**
     * Example: binding positions 0 through 5 animates each of them once. Scrolling back to 3 does
     * nothing, because 3 is not greater than 5.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Only animate positions beyond the last animated one
        if (position > lastPositionAnimation) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPositionAnimation = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(Holder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public void onViewRecycled(Holder holder) {
        super.onViewRecycled(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Sets only the header's column widths, using the same screen fractions as bindGridItem so the
     * labels line up over the row values.
     */
    private void bindHeaderItem(Holder holder) {
        final View itemView = holder.itemView;

        final TextView score = itemView.findViewById(R.id.points);
        final TextView lose = itemView.findViewById(R.id.lose_rankings);
        final TextView draw = itemView.findViewById(R.id.draw_rankings);
        final TextView wins = itemView.findViewById(R.id.wins_rankings);
        final TextView games_played = itemView.findViewById(R.id.games_played_rankings);

        RelativeLayout.LayoutParams scoreLayoutParams = (RelativeLayout.LayoutParams) score.getLayoutParams();
        scoreLayoutParams.width = (int) (screenWidth * 0.12);
        score.setLayoutParams(scoreLayoutParams);

        RelativeLayout.LayoutParams loseLayoutParams = (RelativeLayout.LayoutParams) lose.getLayoutParams();
        loseLayoutParams.width = (int) (screenWidth * 0.06);
        lose.setLayoutParams(loseLayoutParams);

        RelativeLayout.LayoutParams drawLayoutParams = (RelativeLayout.LayoutParams) draw.getLayoutParams();
        drawLayoutParams.width = (int) (screenWidth * 0.08);
        draw.setLayoutParams(drawLayoutParams);

        RelativeLayout.LayoutParams winsLayoutParams = (RelativeLayout.LayoutParams) wins.getLayoutParams();
        winsLayoutParams.width = (int) (screenWidth * 0.08);
        wins.setLayoutParams(winsLayoutParams);

        RelativeLayout.LayoutParams gamesPlayedLayoutParams = (RelativeLayout.LayoutParams) games_played.getLayoutParams();
        gamesPlayedLayoutParams.width = (int) (screenWidth * 0.09);
        games_played.setLayoutParams(gamesPlayedLayoutParams);
    }

    @Override
    public int getItemViewType(int position) {
        return (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) ? Item.TYPE_HEADER : Item.TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row on each call, so adding many rows one at a
     * time repeats that full rebind once per row.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }
}
