/*
 * Shows a flat list of typed rows. Each row's getTypeItem is its view type and picks both its
 * layout and its bind method. Bind methods read shared lookups from MyApplication: "appTerms" for
 * display text with English fallbacks, "allLinks" for feature flags, "teamTerms" for logos and
 * dialogs, and "betMatchIds" for games already bet on. Upcoming games take their tournament key
 * from the nearest heading above them in the list, so rows must be added in display order with
 * each heading before its games. The context is cast to MainActivity for notices and the age
 * check.
 */
package com.oblemex.ui.adapters.homematchesadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblemex.R;
import com.oblemex.fantasygame.GameBetDialog;
import com.oblemex.fantasygame.PlaceBetDialog;
import com.oblemex.fantasygame.Verification18Dialog;
import com.oblemex.models.parsers.ParseLiveScores;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.TeamTerms;
import com.oblemex.models.pojo.Tournament;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.network.asynctasks.LoadDataLive;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.adapters.LivescoreItemHolder;
import com.oblemex.ui.fragments.predicitions.LiveScoresPredictionDetailsFragment;
import com.oblemex.ui.fragments.sports_radar.HomeScreenSR;
import com.oblemex.util.DateConverterUtil;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Games open for predictions: section headers, tournament headings, live and upcoming games.
 * A tournament heading opens that tournament's games, a live game its match centre, and the odds
 * of an upcoming game the prediction dialogs.
 */
public class PredictionMatchesAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Bet kind codes passed to the prediction dialogs; draw is 3 and away is 2.
     */
    private static final int HOME_BET = 1;
    private static final int DRAW_BET = 3;
    private static final int AWAY_BET = 2;

    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    /**
     * One fade shared by every odds button as tap feedback.
     */
    private final AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);

    public PredictionMatchesAdapter(Context context, FragmentManager fragmentManager) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case Item.TYPE_LEAGUE_NAME:
                layout = R.layout.livescores_league_row;
                break;
            case Item.TYPE_GAME_LIVE:
                layout = R.layout.live_game;
                break;
            case Item.TYPE_GAME_UPCOMING:
                layout = R.layout.upcoming_game;
                break;
            // TYPE_LIVE_UPCOMING and TYPE_NO_GAME share this header layout; both write their text
            // into liveSHeader.
            default:
                layout = R.layout.ls_details_header;
                break;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Item item = mItemList.get(position);
        switch (item.getTypeItem()) {
            case Item.TYPE_LIVE_UPCOMING:
                ((TextView) holder.itemView.findViewById(R.id.liveSHeader)).setText(((HeaderLUItem) item).getText());
                break;
            case Item.TYPE_NO_GAME:
                ((TextView) holder.itemView.findViewById(R.id.liveSHeader)).setText(((NoGameItem) item).getText());
                break;
            case Item.TYPE_LEAGUE_NAME:
                // A new LivescoreItemHolder wraps the row's view on every bind to reach its
                // tournament widgets.
                bindLeagueName(new LivescoreItemHolder(holder.itemView, 1), (LeagueName) item);
                break;
            case Item.TYPE_GAME_LIVE:
                bindLiveGame(holder.itemView, ((GameLiveItem) item).getGame());
                break;
            case Item.TYPE_GAME_UPCOMING:
                bindUpcomingGame(holder.itemView, ((GameUpcomingItem) item).getGame(), position);
                break;
        }
    }

    private void bindLeagueName(final LivescoreItemHolder holder, final LeagueName item) {
        holder.tournamentName.setText(item.getName());
        // Each bind starts the row idle, with the spinner hidden and the arrow shown.
        holder.animation.setVisibility(View.GONE);
        holder.arrowRight.setVisibility(View.VISIBLE);
        // The tournament icon is requested by tournament key, with the clubs placeholder shown
        // meanwhile.
        Glide.with(mContext)
                .load("https://cdn.example/esports/gfx/app_icons/tournaments_unique/" + item.getTournamentKey() + ".png")
                .placeholder(R.drawable.placeholder_clubs)
                .into(holder.tournamentImageIcon);
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = findTournamentLink(item.getTournamentKey());
                // A key with no matching tournament makes the tap do nothing.
                if (link != null) {
                    // Runs on the thread pool, so it does not wait behind other AsyncTasks on the
                    // default serial executor.
                    new LoadTournament(holder, item, link).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
    }

    /**
     * The schedule's tournament key is the tournament id; its live feed link comes from the live
     * scores leagues ("liveScoresTest"). Null when no tournament has that id.
     */
    private String findTournamentLink(String tournamentKey) {
        LinkedHashMap<String, ArrayList<Tournament>> leagues =
                (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest");
        if (leagues != null) {
            for (ArrayList<Tournament> tournaments : leagues.values()) {
                for (Tournament tournament : tournaments) {
                    // The numeric id is compared as text, e.g. id 17 matches key "17".
                    if (String.valueOf(tournament.getTournamentID()).equals(tournamentKey)) {
                        return tournament.getLink();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Loads the tournament's gzip feed into "historyGames" while the row shows its spinner; the
     * games screen opens only once the list is there, since it shows it at once.
     */
    private class LoadTournament extends AsyncTask<Void, Void, Boolean> {

        private final LivescoreItemHolder holder;
        private final LeagueName item;
        private final String link;

        LoadTournament(LivescoreItemHolder holder, LeagueName item, String link) {
            this.holder = holder;
            this.item = item;
            this.link = link;
        }

        @Override
        protected void onPreExecute() {
            // The row stops taking taps while loading, so a second tap cannot start a second load.
            holder.row.setClickable(false);
            holder.arrowRight.setVisibility(View.INVISIBLE);
            holder.animation.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Any exception from download or parsing ends as false, so no screen opens.
                new ParseLiveScores().ParseScores(LoadDataLive.download(link));
                return true;
            } catch (Exception e) {
                Log.d("PredictionMatches", "tournament feed not loaded", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            // The row is restored whether or not the load worked.
            holder.animation.setVisibility(View.GONE);
            holder.arrowRight.setVisibility(View.VISIBLE);
            holder.row.setClickable(true);
            if (loaded) {
                LiveScoresPredictionDetailsFragment fragment = new LiveScoresPredictionDetailsFragment();
                Bundle args = new Bundle();
                args.putString("link", link);
                args.putString("league_name", item.getName());
                args.putString("league_id", item.getTournamentKey());
                fragment.setArguments(args);
                // Replaces the main container and adds the change to the back stack, so Back
                // returns to this list.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        }
    }

    private void bindLiveGame(View itemView, final Games game) {
        // Terms are looked up by key and each text falls back to a fixed English string when its
        // key is absent.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        bindTeams(itemView, game);
        ((TextView) itemView.findViewById(R.id.who_will_win)).setText(appTerms.get("whoWillWinn") != null ?
                appTerms.get("whoWillWinn").getTerm() : "Who will win?");
        ((TextView) itemView.findViewById(R.id.game_result)).setText(game.getHomeScore() + " : " + game.getAwayScore());
        TextView state = itemView.findViewById(R.id.game_minute);
        // The match state string itself is the terms key; a state with no term shows empty text.
        state.setText(appTerms.get(game.getMatchState()) != null ? appTerms.get(game.getMatchState()).getTerm() : "");
        state.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        ((TextView) itemView.findViewById(R.id.game_date)).setText(formatDate(game, "dd / MM"));

        // The match centre of this game, added over the current screen like the home widget's.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match id is passed as text, and the game and league name are added to the
                // arguments newInstance created.
                HomeScreenSR screen = HomeScreenSR.newInstance(String.valueOf(game.getMatchID()), false);
                screen.getArguments().putSerializable("game", game);
                screen.getArguments().putString("leaguename", game.getLeagueName());
                fragmentManager.beginTransaction().add(R.id.fragment_main, screen).addToBackStack(null).commit();
            }
        });
    }

    private void bindUpcomingGame(View itemView, final Games game, int position) {
        // Odds, text and dialogs all depend on the allLinks flags, so this must be present before
        // upcoming rows bind.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        bindTeams(itemView, game);
        ((TextView) itemView.findViewById(R.id.game_date)).setText(formatDate(game, "dd / MM"));
        ((TextView) itemView.findViewById(R.id.game_minute)).setText(formatDate(game, "HH:mm"));

        LinearLayout oddsHolder = itemView.findViewById(R.id.live_odds);
        TextView whoWillText = itemView.findViewById(R.id.selecione);
        // When bet games are not enabled ("1"), the odds block and its text are hidden and no
        // button listeners are set.
        if (!allLinks.getDroidBetGameEnabled().equals("1")) {
            oddsHolder.setVisibility(View.GONE);
            whoWillText.setVisibility(View.GONE);
            return;
        }
        oddsHolder.setVisibility(View.VISIBLE);
        // A recycled row may have been dimmed by an earlier bet.
        oddsHolder.setAlpha(1);
        whoWillText.setVisibility(View.VISIBLE);
        whoWillText.setText(appTerms.get("homeGameBetInfo") != null ? appTerms.get("homeGameBetInfo").getTerm() : "no term");
        ((TextView) itemView.findViewById(R.id.odd_home)).setText(game.getHomeShortName());
        ((TextView) itemView.findViewById(R.id.odd_x)).setText(appTerms.get("betDraw") != null ?
                appTerms.get("betDraw").getTerm().toUpperCase() : "DRAW");
        ((TextView) itemView.findViewById(R.id.odd_away)).setText(game.getAwayShortName());

        // The league id comes from the row list, not from the game.
        String leagueId = leagueKeyFor(position);
        LinkedHashMap<?, ?> betMatchIds = (LinkedHashMap<?, ?>) MyApplication.getInstance().get("betMatchIds");
        // Only key presence counts: the match id as text against the map's keys; the values are
        // not read.
        boolean alreadyBet = betMatchIds != null && betMatchIds.containsKey(String.valueOf(game.getMatchID()));
        if (alreadyBet) {
            // Buttons stay tappable while dimmed; setOddButton gives them the "already placed"
            // notice instead.
            oddsHolder.setAlpha(0.3f);
        }
        setOddButton((RelativeLayout) itemView.findViewById(R.id.home_odd_button), game, game.getHomeOdd(), HOME_BET, alreadyBet, leagueId);
        setOddButton((RelativeLayout) itemView.findViewById(R.id.x_odd_button), game, game.getxOdd(), DRAW_BET, alreadyBet, leagueId);
        setOddButton((RelativeLayout) itemView.findViewById(R.id.away_odd_button), game, game.getAwayOdd(), AWAY_BET, alreadyBet, leagueId);
    }

    /**
     * Tournament key of the heading above the game at position.
     */
    private String leagueKeyFor(int position) {
        // Walks back from the game's own index to the first heading, e.g. rows [header, league
        // "42", game, game] at position 3 check 3 and 2, then return "42" at 1. Returns null if no
        // heading precedes it.
        for (int i = position; i >= 0; i--) {
            if (mItemList.get(i).getTypeItem() == Item.TYPE_LEAGUE_NAME) {
                return ((LeagueName) mItemList.get(i)).getTournamentKey();
            }
        }
        return null;
    }

    private void setOddButton(RelativeLayout button, final Games game, String odd, final int betType,
                              boolean alreadyBet, final String leagueId) {
        final LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // A "-" odd means no price; this check comes before alreadyBet, so a game with a bet but
        // no odd shows the no-odds notice.
        if (odd.equals("-")) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(animation);
                    showNotification(appTerms.get("noOddToBet") != null ? appTerms.get("noOddToBet").getTerm() : "No odds to bet!");
                }
            });
        } else if (alreadyBet) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(animation);
                    showNotification(appTerms.get("betAlreadyExists") != null ? appTerms.get("betAlreadyExists").getTerm() : "Bet already placed!");
                }
            });
        } else {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(animation);
                    // Only this branch opens a dialog, and each listener captures its own bet kind
                    // and league id.
                    placeBet(game, betType, leagueId);
                }
            });
        }
    }

    /**
     * Same choice of dialog as the live scores games: guests get the direct dialog, users without
     * a nickname the age check first; otherwise the real-bet settings decide.
     */
    private void placeBet(Games game, int betType, String leagueId) {
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
        String leagueName = game.getLeagueName();
        String realBet = allLinks.getDroidRealBet();
        // User flag "0": these users only get the direct dialog when realBet is "1" or "0"; any
        // other value opens nothing.
        if (Settings.getUserR(mContext).equals("0")) {
            if (realBet.equals("1") || realBet.equals("0")) {
                new PlaceBetDialog(mContext, game, teamTerms, betType, leagueName, leagueId).showDialog();
            }
        } else if (Settings.getNickName(mContext).equals("")) {
            new Verification18Dialog((MainActivity) mContext, game, teamTerms, betType, leagueName, leagueId).showDialog();
        } else if (realBet.equals("0")) {
            new PlaceBetDialog(mContext, game, teamTerms, betType, leagueName, leagueId).showDialog();
        } else if (realBet.equals("1")) {
            Date startDate = new Date();
            try {
                // If parsing fails, startDate stays at the current time.
                startDate = new SimpleDateFormat("yyyy-MM-dd").parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String popup = allLinks.getDroidBetPopup();
            // Bets are direct while the real-bet start date is still ahead.
            if (!allLinks.getActiveRealBetFromDate().equals("") && !new Date().after(startDate)) {
                new PlaceBetDialog(mContext, game, teamTerms, betType, leagueName, leagueId).showDialog();
            } else if (popup.equals("1")) {
                new GameBetDialog(mContext, game, teamTerms, betType, leagueName, leagueId).showDialog();
            } else if (popup.equals("0")) {
                new PlaceBetDialog(mContext, game, teamTerms, betType, leagueName, leagueId).showDialog();
            } else if (Integer.parseInt(popup) < Integer.parseInt(com.oblemex.settings.Settings.getNUmberUserBets(mContext))) {
                new GameBetDialog(mContext, game, teamTerms, betType, leagueName, leagueId).showDialog();
            } else {
                new PlaceBetDialog(mContext, game, teamTerms, betType, leagueName, leagueId).showDialog();
            }
        }
    }

    private void bindTeams(View itemView, Games game) {
        ((TextView) itemView.findViewById(R.id.first_club_name)).setText(game.getHomeName());
        ((TextView) itemView.findViewById(R.id.second_club_name)).setText(game.getAwayName());
        loadLogo(game.getHomeID(), (ImageView) itemView.findViewById(R.id.first_club_image));
        loadLogo(game.getAwayID(), (ImageView) itemView.findViewById(R.id.second_club_image));
    }

    /**
     * Team logo when club icons are on ("2" or "3"), else the placeholder.
     */
    private void loadLogo(String teamId, ImageView into) {
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
        String url = "";
        // A logo URL is built only when club icons are "2" or "3" and teamTerms knows the team.
        // The team's ts goes into the query, so a changed ts gives a new URL.
        if ((allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) && teamTerms.get(teamId) != null) {
            url = MyApplication.getInstance().get("teamIconURL") + teamId + ".png?pic=" + teamTerms.get(teamId).getTs();
        }
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.placeholder_clubs)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(into);
    }

    /**
     * Kick-off in local time, e.g. "05 / 03" or "19:00".
     */
    private String formatDate(Games game, String pattern) {
        // Formats the game time as feed-style text because the converter takes a string, then
        // formats the converted date with the requested pattern. Locale.US keeps the digits ASCII.
        String feedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(game.getDtime());
        return new SimpleDateFormat(pattern, Locale.US).format(DateConverterUtil.convertDateWithTimezoneToDate(feedTime));
    }

    /**
     * One notice at a time in the activity's notification area, hidden after 2.5 s.
     */
    private void showNotification(String message) {
        final MainActivity activity = (MainActivity) mContext;
        // While a notice is showing, further taps add no notice.
        if (activity.notification.getVisibility() == View.GONE) {
            activity.notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, mContext, message,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    activity.notification, 2000, 500);
            // Hides the area after 2500 ms. The Handler uses the calling thread's looper, which is
            // the UI thread for click listeners.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Item's type constants serve as view types, matching the cases in onCreateViewHolder.
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Each append redraws the whole list; refresh swaps many rows with one redraw.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces every row with the given ones.
     */
    public void refresh(ArrayList<Item> items) {
        mItemList.clear();
        // Copies the given rows, so later changes to the caller's list do not reach the adapter
        // until the next refresh.
        mItemList.addAll(items);
        notifyDataSetChanged();
    }
}
