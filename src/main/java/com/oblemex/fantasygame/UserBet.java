package com.oblemex.fantasygame;

import com.oblemex.models.pojo.Games;

import java.io.Serializable;

/**
 * One prediction the user placed, carried by the rows of the predictions list. Serializable
 * because those rows are. The pick is 1 home, 3 draw, 2 away; the game is the server's current
 * state of the match (flag 0 once it is finished) and points what the pick scored.
 */
public class UserBet implements Serializable {

    private String matchId = "";
    private int pick;
    private String odd = "";
    private String leagueName = "";
    private Games game;
    private int points;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getPick() {
        return pick;
    }

    public void setPick(int pick) {
        this.pick = pick;
    }

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public Games getGame() {
        return game;
    }

    public void setGame(Games game) {
        this.game = game;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
