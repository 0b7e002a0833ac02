/*
 * View holder for live score detail rows that looks up its views once, in the constructor,
 * according to the row type. The views shared by game rows are looked up for every type, while
 * odds views, the selection label and the header text are looked up only for their own type. Only
 * the header bind does work: it copies the Games header text into headerText.
 */
package com.oblemex.ui.adapters.liveScoreDetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblemex.R;
import com.oblemex.models.pojo.Games;
import com.oblemex.ui.adapters.base.BaseViewHolder;

/**
 * Custom View Holder for Game Item.
 */
public class Holder extends BaseViewHolder<Games> {

    protected TextView firstClub;
    protected TextView secondClub;
    protected ImageView firstClubImage;
    protected ImageView secondClubImage;
    protected View littleLine;
    protected TextView gameDate;
    protected TextView gameResult;
    protected TextView minutes;

    protected LinearLayout liveOdds;
    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    protected RelativeLayout awayOdd;
    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    protected TextView selection;
    protected TextView headerText;

    public Holder(ViewGroup parent, int layoutType, int layout) {
        // findViewById returns null for ids absent from the inflated layout, so fields meant for
        // another row type simply stay null.
        super(parent, layout);

        firstClub = itemView.findViewById(R.id.first_club_name);
        secondClub = itemView.findViewById(R.id.second_club_name);
        firstClubImage = itemView.findViewById(R.id.first_club_image);
        secondClubImage = itemView.findViewById(R.id.second_club_image);
        littleLine = itemView.findViewById(R.id.litle_line);
        gameDate = itemView.findViewById(R.id.game_date);
        gameResult = itemView.findViewById(R.id.game_result);
        minutes = itemView.findViewById(R.id.game_minute);

        // Upcoming games get the home, x and away odd buttons, their labels and the selection
        // prompt; live games put a different view, who_will_win, into the same selection field.
        if (layoutType == Item.TYPE_UPCOMING_GAME) {
            liveOdds = itemView.findViewById(R.id.live_odds);
            homeOdd = itemView.findViewById(R.id.home_odd_button);
            xOdd = itemView.findViewById(R.id.x_odd_button);
            awayOdd = itemView.findViewById(R.id.away_odd_button);
            homeOddTxt = itemView.findViewById(R.id.odd_home);
            xOddTxt = itemView.findViewById(R.id.odd_x);
            awayOddTxt = itemView.findViewById(R.id.odd_away);
            selection = itemView.findViewById(R.id.selecione);
        } else if (layoutType == Item.TYPE_LIVE_GAME)
            selection = itemView.findViewById(R.id.who_will_win);
        else if (layoutType  == Item.TYPE_HEADER)
            headerText = itemView.findViewById(R.id.liveSHeader);
    }

    @Override
    protected void onBind(Games object, int position) {

    }

    @Override
    protected void onBindHeader(Games object, int position) {
        // Works only on holders built with TYPE_HEADER; for any other type headerText was never
        // looked up and is null.
        headerText.setText(object.getHeaderText());
    }

    @Override
    protected void onClick(View v, Games object) {

    }
}
