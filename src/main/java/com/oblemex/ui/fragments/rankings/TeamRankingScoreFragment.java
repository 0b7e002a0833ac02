/*
 * Shows one team's detail screen: a title, club name, position, logo and an eight-row table of
 * home, overall and away figures. onCreateView reads the Standing from the "Standing" argument and
 * the appTerms and teamTerms maps from MyApplication. setupLayout then fills the header views,
 * loads the logo with Glide, labels the three columns and builds the table rows through
 * prepareTeamRankingList before creating the adapter. A null Standing leaves the name and position
 * views as laid out and the table empty. onResume sends a stats call whose screen argument is
 * "74002".
 */
package com.oblemex.ui.fragments.rankings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.PointData;
import com.oblemex.models.pojo.Standing;
import com.oblemex.models.pojo.TeamTerms;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.teamRankingAdapter.TeamRankingAdapter;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TeamRankingScoreFragment extends Fragment {

    private AllLinks allLinks;
    /**
     * Term maps shared through MyApplication; teamTerms is keyed by the team id as a string.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private View view;
    private Bundle bundle;
    private Standing standing;
    private TeamRankingAdapter teamRankingAdapter;
    /**
     * Scratch fields reassigned for every row in prepareTeamRankingList; after setup they hold the
     * last row.
     */
    private PointData pointData;
    private List<PointData> pointDataList;
    private List<Integer> pointsList;
    @BindView(R.id.tvTitle) TextView tvHeader;
    @BindView(R.id.tv_clubName) TextView tvClubName;
    @BindView(R.id.teamRankingLogo) ImageView imageView;
    @BindView(R.id.rv_ranking_details) RecyclerView recyclerViewDetails;
    @BindView(R.id.tv_position) TextView tvPosition;
    @BindView(R.id.tv_ranking_home) TextView tvRankingHome;
    @BindView(R.id.tv_ranking_overall) TextView tvRankingOverall;
    @BindView(R.id.tv_ranking_away) TextView tvRankingAway;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_team_ranking_score, container, false);
        ButterKnife.bind(this, view);
        // The arguments bundle must exist, since it is read below without a check.
        bundle = getArguments();

        appTerms = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        teamTerms = ((LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms"));

        // Null when the key is absent; setupLayout and prepareTeamRankingList both check for that.
        standing = (Standing) bundle.getSerializable("Standing");

        setupLayout();

        return view;
    }

    private void setupLayout() {
        //set club header name title
        if (appTerms.get("rankingDetailTitle") == null) {
            tvHeader.setText("TEAM RANKING".toUpperCase());
        } else {
            tvHeader.setText(appTerms.get("rankingDetailTitle").getTerm());
        }

        if (standing != null) {
            // A null team name leaves the club name view with its layout text.
            if (standing.getTeamName() != null) {
                tvClubName.setText(standing.getTeamName());
            }

            // -1 means no position, and the view keeps its layout text; position 3 shows as "#3".
            if (standing.getPosition() != -1) {
                tvPosition.setText("#" + standing.getPosition());
            }
        }

        // Stays empty unless a standing with an id other than -1 is present; teamTerms is then
        // looked up with this string.
        String teamId = "";
        if (standing != null && standing.getTeamID() != -1) {
            teamId = String.valueOf(standing.getTeamID());
        }

        // allLinks and its club-icon setting must be non-null for the check below.
        allLinks = ((AllLinks) MyApplication.getInstance().get("allLinks"));

        String imageUrl = "";
        // A logo URL is built only when clubIcons is "2" or "3" and teamTerms has an entry for
        // teamId. Otherwise an empty URL is passed to Glide. For example, id 57 with ts 12 gives
        // teamIconURL + "57.png?pic=12".
        if ((allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) && teamTerms.get(teamId) != null) {
            imageUrl = MyApplication.getInstance().get("teamIconURL") + teamId + ".png?pic=" + teamTerms.get(teamId).getTs();
        }

        Log.d("", "");
        // The club placeholder drawable is set, and the source image is kept in Glide's disk
        // cache.
        Glide.with(getContext()).load(imageUrl)
                .placeholder(R.drawable.placeholder_clubs)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);


        // Column labels follow the same home, overall, away order as each row's pointsList; all
        // three keys must be in appTerms.
        tvRankingHome.setText(appTerms.get("rankHomeT").getTerm());
        tvRankingOverall.setText(appTerms.get("rankOverallT").getTerm());
        tvRankingAway.setText(appTerms.get("rankAwayT").getTerm());

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        // Must run before the adapter is built, because the adapter is handed the pointDataList
        // this call replaces.
        prepareTeamRankingList(this.standing);
        teamRankingAdapter = new TeamRankingAdapter(pointDataList);
        recyclerViewDetails.setLayoutManager(layoutManager);
        recyclerViewDetails.setItemAnimator(new DefaultItemAnimator());
        recyclerViewDetails.setNestedScrollingEnabled(false);
        recyclerViewDetails.setAdapter(teamRankingAdapter);
    }

    /**
     * Builds eight rows in fixed order: points, played, won, draw, lost, scored, conceded,
     * difference (none without a standing). Each pointsList is [home, total, away]. Every
     * "rank…T" key used must exist in appTerms.
     */
    private void prepareTeamRankingList(Standing standing) {
        // A new list on every call, so the adapter built afterwards gets this call's rows only.
        pointDataList = new ArrayList<>();
        // Returning here skips every appTerms lookup below, so the row keys are needed only when a
        // standing exists.
        if (standing == null) {
            return;
        }

        // Each row needs its own PointData and list; reusing the previous objects would change
        // rows already added.
        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankPointsT").getTerm());
        pointData.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.total_x4));
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomePoints());
        pointsList.add(standing.getTotalPoints());
        pointsList.add(standing.getAwayPoints());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankPlayedT").getTerm());
        pointData.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.goals_x4));
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomePlayed());
        pointsList.add(standing.getTotalPlayed());
        pointsList.add(standing.getAwayPlayed());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankWonT").getTerm());
        pointData.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.victory_x4));
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomeWon());
        pointsList.add(standing.getTotalWon());
        pointsList.add(standing.getAwayWon());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankDrawT").getTerm());
        pointData.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.empate_x4));
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomeDraw());
        pointsList.add(standing.getTotalDraw());
        pointsList.add(standing.getAwayDraw());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankLostT").getTerm());
        pointData.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.lost_x4));
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomeLost());
        pointsList.add(standing.getTotalLost());
        pointsList.add(standing.getAwayLost());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankScoredT").getTerm());
        pointData.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.scored_x4));
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomeScored());
        pointsList.add(standing.getTotalScored());
        pointsList.add(standing.getAwayScored());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankConcededT").getTerm());
        pointData.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.conceded_x4));
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomeConceded());
        pointsList.add(standing.getTotalConceded());
        pointsList.add(standing.getAwayConceded());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankDifferenceT").getTerm());
        pointData.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.difference_x4));
        pointsList = new ArrayList<>();
        // Difference is scored minus conceded per column. Example: home 20 and 12 give 8, total 35
        // and 30 give 5, away 15 and 18 give -3.
        pointsList.add(standing.getHomeScored() - standing.getHomeConceded());
        pointsList.add(standing.getTotalScored() - standing.getTotalConceded());
        pointsList.add(standing.getAwayScored() - standing.getAwayConceded());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same stats call as the other ranking screens, with "74002" as the last argument.
        if (Settings.isLoggedIn(getContext()))
            Util.collectUserStats(getContext(), "37", Settings.getUserR(getContext()), "74002");
        else
            Util.collectUserStats(getContext(), "37", Settings.getUserD(getContext()), "74002");
    }
}
