/*
 * Builds the confirmation from the game, the pick type and the league. On confirm, it runs
 * SendPrediction on a background thread, which posts to predict.php and hands the reply to onReply
 * on the main thread. Texts come from the shared "appTerms" map, with fallbacks when the map or a
 * key is missing. betType drives both the label and the odd: 1 is home, 2 is away and any other
 * value is the draw.
 */
package com.oblemex.fantasygame;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.oblemex.R;
import com.oblemex.models.events.RefreshPicksEvent;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.TeamTerms;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.util.StringUtils;
import com.esports.service.main.ServerPost;
import com.esports.service.settings.Settings;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * Confirms a 1X2 prediction (1 home, 3 draw, 2 away) on a game and sends it to the server. On
 * "OK" the match joins "betMatchIds", the user's bet count grows and RefreshPicksEvent tells the
 * screens. Guests are asked to register instead.
 */
public class PlaceBetDialog {

    protected final Context context;
    protected final Games game;
    protected final LinkedHashMap<String, TeamTerms> teamTerms;
    protected final int betType;
    protected final String leagueName;
    protected final String leagueId;
    protected LinkedHashMap<String, AppTerm> appTerms;

    public PlaceBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int betType, String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.betType = betType;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        // The shared store holds the map untyped, and a null result is allowed because term()
        // checks for it before use.
        this.appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    }

    public void showDialog() {
        // A userR of "0" means nobody is registered on this device, so the login prompt replaces
        // the bet dialog.
        if (Settings.getUserR(context).equals("0")) {
            new FantasyLoginDialog(context).showDialog();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_place_bet, null);
        ((TextView) view.findViewById(R.id.bet_league)).setText(leagueName != null ? leagueName : "");
        ((TextView) view.findViewById(R.id.bet_match)).setText(game.getHomeName() + " - " + game.getAwayName());
        ((TextView) view.findViewById(R.id.bet_pick)).setText(pickLabel());
        ((TextView) view.findViewById(R.id.bet_odd)).setText(pickOdd());
        TextView info = view.findViewById(R.id.bet_info);
        info.setText(infoText());

        new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(R.string.bet_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The task keeps this dialog object and calls onReply on it when the POST
                        // ends. THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks
                        // instead of queuing behind them.
                        new SendPrediction(PlaceBetDialog.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                })
                .setNegativeButton(R.string.bet_cancel, null)
                .show();
    }

    /**
     * The line under the pick; GameBetDialog shows its own.
     */
    protected String infoText() {
        return term("homeGameBetInfo", "");
    }

    /**
     * Returns the term stored under key, or fallback when the map or the entry is missing.
     */
    protected String term(String key, String fallback) {
        if (appTerms != null && appTerms.get(key) != null) {
            return appTerms.get(key).getTerm();
        }
        return fallback;
    }

    /**
     * For example, betType 3, or any value other than 1 or 2, shows the draw term in upper case,
     * falling back to the bet_draw string.
     */
    private String pickLabel() {
        switch (betType) {
            case 1:
                return game.getHomeShortName();
            case 2:
                return game.getAwayShortName();
            default:
                return term("betDraw", context.getString(R.string.bet_draw)).toUpperCase();
        }
    }

    /**
     * Uses the same cases as pickLabel, so the odd shown is the odd sent; betType 3 gives getxOdd.
     */
    private String pickOdd() {
        switch (betType) {
            case 1:
                return game.getHomeOdd();
            case 2:
                return game.getAwayOdd();
            default:
                return game.getxOdd();
        }
    }

    /**
     * Called with the server's reply on the main thread.
     */
    void onReply(String reply) {
        String[] parts = StringUtils.explode(reply);
        // When explode returns null, the whole reply counts as the status and is also the toast
        // text.
        String status = parts != null ? parts[0] : reply;
        if (status.equals("OK")) {
            LinkedHashMap<String, Object> betMatchIds = (LinkedHashMap<String, Object>) MyApplication.getInstance().get("betMatchIds");
            // The map is created and stored on first use, so later readers of "betMatchIds" find
            // this pick.
            if (betMatchIds == null) {
                betMatchIds = new LinkedHashMap<>();
                MyApplication.getInstance().set("betMatchIds", betMatchIds);
            }
            // Keys are match ids and values are picks as text; for example, an away pick on match
            // 1205 stores "1205" -> "2". A later pick on the same match overwrites it.
            betMatchIds.put(String.valueOf(game.getMatchID()), String.valueOf(betType));
            int count = 0;
            // A stored count that is not a number leaves count at 0, so it becomes "1"; a stored
            // "4" becomes "5".
            try {
                count = Integer.parseInt(com.oblemex.settings.Settings.getNUmberUserBets(context));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            com.oblemex.settings.Settings.setNUmberUserBets(context, String.valueOf(count + 1));
            EventBus.getDefault().post(new RefreshPicksEvent());
            // Shows the message part when there is one: "OK|Saved" shows "Saved", while a bare
            // "OK" shows "OK".
            Toast.makeText(context, parts != null && parts.length > 1 ? parts[1] : status, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, parts != null && parts.length > 1 ? parts[1] : status, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * POSTs the prediction to the club server: appId, userId, matchId, pick, odd, leagueName,
     * leagueId, nickName; the reply is "STATUS|message".
     */
    private static class SendPrediction extends AsyncTask<Void, Void, String> {
        private final PlaceBetDialog dialog;

        SendPrediction(PlaceBetDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected String doInBackground(Void... voids) {
            Context context = dialog.context.getApplicationContext();
            try {
                // An IOException is turned into the error text, so onReply still gets a string. A
                // null leagueName or leagueId is sent as an empty value.
                return ServerPost.post(ServerPost.SERVICE_URL + "predict.php",
                        "appId", "37",
                        "userId", Settings.getUserR(context),
                        "matchId", String.valueOf(dialog.game.getMatchID()),
                        "pick", String.valueOf(dialog.betType),
                        "odd", dialog.pickOdd(),
                        "leagueName", dialog.leagueName,
                        "leagueId", dialog.leagueId,
                        "nickName", Settings.getNickName(context));
            } catch (IOException e) {
                e.printStackTrace();
                return ServerPost.connectionError(context);
            }
        }

        @Override
        protected void onPostExecute(String reply) {
            // Runs on the main thread, where onReply shows toasts and updates the shared store.
            dialog.onReply(reply);
        }
    }
}
