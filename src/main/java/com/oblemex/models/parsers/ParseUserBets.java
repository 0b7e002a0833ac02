package com.oblemex.models.parsers;

import com.oblemex.fantasygame.UserBet;
import com.oblemex.models.pojo.Games;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the server's answer of predictions.php, the user's predictions:
 * <pre>
 * [{matchId, pick "1"|"3"|"2", odd, leagueName, game: {id, flag, homeName, awayName,
 *   homeScore, awayScore, matchState, ...} or null, points}]
 * </pre>
 * (the game as in the app data document, see stubs/server/stubserver/StubServer.java).
 */
public class ParseUserBets {

    public ArrayList<UserBet> parse(String text) throws JSONException {
        JSONArray array = new JSONArray(text);
        ArrayList<UserBet> bets = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            UserBet bet = new UserBet();
            bet.setMatchId(json.getString("matchId"));
            bet.setPick(Integer.parseInt(json.getString("pick")));
            bet.setOdd(json.optString("odd"));
            bet.setLeagueName(json.optString("leagueName"));
            bet.setPoints(json.optInt("points"));
            JSONObject g = json.optJSONObject("game");
            if (g != null) {
                Games game = new Games();
                game.setMatchID(g.getInt("id"));
                game.setFlag(g.getInt("flag"));
                game.setHomeName(g.optString("homeName"));
                game.setAwayName(g.optString("awayName"));
                game.setHomeShortName(g.optString("homeShortName"));
                game.setAwayShortName(g.optString("awayShortName"));
                game.setHomeScore(g.optString("homeScore"));
                game.setAwayScore(g.optString("awayScore"));
                game.setMatchState(g.optString("matchState"));
                bet.setGame(game);
            }
            bets.add(bet);
        }
        return bets;
    }
}
