/*
 * The constructor does all the work once. It sums every bet's points, counts the bets and splits
 * them into settled rows (a game with flag 0) and pending rows (any other flag, or no game), then
 * lays out the wallet, no-bets, pending and settled sections. Binding only reads that list, and
 * the rows never change after construction. The wallet totals include pending bets. Match names,
 * scores and pick labels come from each bet's Games, with the app terms stored in MyApplication
 * giving the draw label and the match state.
 */
package com.oblemex.ui.adapters.predictions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.fantasygame.UserBet;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.storage.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The user's predictions: the wallet header (nickname, points, number of predictions), then the
 * pending and live ones, then the settled ones with the points each scored, or the "no
 * predictions" row. A header row names the kind of the rows that follow it.
 */
public class PredictionsAdapter extends RecyclerView.Adapter<Holder> {

    private final Context context;
    private final ArrayList<Item> items = new ArrayList<>();
    private final String nickName;
    /**
     * Sum of getPoints over every bet, pending ones included; 0 when there are no bets.
     */
    private int points;
    private int count;

    public PredictionsAdapter(Context context, String nickName, ArrayList<UserBet> bets) {
        this.context = context;
        this.nickName = nickName;
        ArrayList<Item> settled = new ArrayList<>();
        ArrayList<Item> pending = new ArrayList<>();
        for (UserBet bet : bets) {
            points += bet.getPoints();
            // A bet with no game counts as pending, so its row shows the match id and the bare
            // pick.
            if (bet.getGame() != null && bet.getGame().getFlag() == 0) {
                settled.add(new HistoryItem(bet));
            } else {
                pending.add(new LiveItem(bet));
            }
        }
        count = bets.size();
        items.add(new WalletHeaderItem());
        // With no bets the wallet row is followed only by the no-bets row, showing 0 points and a
        // count of 0.
        if (bets.isEmpty()) {
            items.add(new NoBetsItem());
        }
        if (!pending.isEmpty()) {
            // A header is added only before a non-empty group, so every header has a next row;
            // pending comes before settled.
            items.add(new HeaderItem());
            items.addAll(pending);
        }
        if (!settled.isEmpty()) {
            items.add(new HeaderItem());
            items.addAll(settled);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case Item.TYPE_WALLET:
                layout = R.layout.predictions_wallet_row;
                break;
            case Item.TYPE_LIVE:
            case Item.TYPE_HISTORY:
                layout = R.layout.prediction_row;
                break;
            // Header and no-bets rows share the header layout; both write to liveSHeader.
            default:
                layout = R.layout.ls_details_header;
                break;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        View itemView = holder.itemView;
        Item item = items.get(position);
        switch (item.getTypeItem()) {
            case Item.TYPE_WALLET:
                ((TextView) itemView.findViewById(R.id.wallet_nick)).setText(nickName);
                ((TextView) itemView.findViewById(R.id.wallet_points)).setText(context.getString(R.string.predictions_points, points));
                ((TextView) itemView.findViewById(R.id.wallet_count)).setText(context.getString(R.string.predictions_count, count));
                break;
            case Item.TYPE_HEADER:
                // A header's title comes from the row after it: a history row means settled,
                // anything else pending. position + 1 exists because a header is never the last
                // row.
                boolean settledNext = items.get(position + 1).getTypeItem() == Item.TYPE_HISTORY;
                ((TextView) itemView.findViewById(R.id.liveSHeader)).setText(settledNext ? R.string.predictions_settled : R.string.predictions_pending);
                break;
            case Item.TYPE_NO_BETS:
                ((TextView) itemView.findViewById(R.id.liveSHeader)).setText(R.string.predictions_none);
                break;
            case Item.TYPE_LIVE:
                bindBet(itemView, ((LiveItem) item).getUserBet(), false);
                break;
            case Item.TYPE_HISTORY:
                bindBet(itemView, ((HistoryItem) item).getUserBet(), true);
                break;
        }
    }

    /**
     * League, "home score - score away" (names only before kick-off), the pick with its odd, and
     * the points of a settled prediction or the state of a pending one.
     */
    private void bindBet(View itemView, UserBet bet, boolean settled) {
        Games game = bet.getGame();
        // Null when no terms are stored; each use below checks for that.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        ((TextView) itemView.findViewById(R.id.prediction_league)).setText(bet.getLeagueName());
        String match = bet.getMatchId();
        // Picks 1 and 2 keep their digit; any other value shows as X.
        String pick = bet.getPick() == 1 ? "1" : bet.getPick() == 2 ? "2" : "X";
        if (game != null) {
            // Flag 2 shows names only; otherwise the scores sit between the names, as in "Home 2 -
            // 1 Away".
            match = game.getFlag() == 2 ? game.getHomeName() + " - " + game.getAwayName()
                    : game.getHomeName() + " " + game.getHomeScore() + " - " + game.getAwayScore() + " " + game.getAwayName();
            // Example: pick 1 with home short name ABC and odd 1.85 ends as "1  ABC  @ 1.85". A
            // draw uses the betDraw app term upper-cased, or the bet_draw string when that term is
            // absent.
            pick += "  " + (bet.getPick() == 1 ? game.getHomeShortName() : bet.getPick() == 2 ? game.getAwayShortName()
                    : appTerms != null && appTerms.get("betDraw") != null ? appTerms.get("betDraw").getTerm().toUpperCase()
                    : context.getString(R.string.bet_draw));
        }
        ((TextView) itemView.findViewById(R.id.prediction_match)).setText(match);
        ((TextView) itemView.findViewById(R.id.prediction_pick)).setText(pick + "  @ " + bet.getOdd());
        TextView result = itemView.findViewById(R.id.prediction_points);
        // Settled rows show the points scored; pending rows show the app term for the match state,
        // or an empty text when the game or the term is missing.
        if (settled) {
            result.setText(context.getString(R.string.predictions_points, bet.getPoints()));
        } else {
            String state = game != null && appTerms != null && appTerms.get(game.getMatchState()) != null
                    ? appTerms.get(game.getMatchState()).getTerm() : "";
            result.setText(state);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getTypeItem();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
