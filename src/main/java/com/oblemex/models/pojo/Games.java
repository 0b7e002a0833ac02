/*
 * Carries one match or list row as a mutable, Serializable bean whose getters and setters read and
 * write their field directly. ParseLiveScores.readGame fills every field except headerText and
 * leagueName from a game element. ParseUserBets fills only the id, flag, names, scores and match
 * state, leaving the rest at their defaults. Text fields start as "", so only dtime starts as
 * null.
 */
package com.oblemex.models.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * One match of a live feed or of the prediction schedule, or a list row made from it. flag: 0
 * finished, 1 live, 2 upcoming, 3 banner row, 4 header row (headerText). Team ids are numeric
 * text; scores are "-" before kick-off; odds are "-" when there is none; matchState is the
 * appTerms key of the live state label; dtime is the kick-off time as the feed gives it.
 */
public class Games implements Serializable {

    /**
     * An int here, while UserBet keeps the match id as text, so matching the two needs a
     * conversion.
     */
    private int matchID;
    /**
     * Defaults to 0, the finished value, so a Games whose flag is never set reads as a finished
     * match.
     */
    private int flag;
    /**
     * Meant for header rows (flag 4); both parsers leave it empty.
     */
    private String headerText = "";
    private String homeID = "";
    private String awayID = "";
    private String homeName = "";
    private String awayName = "";
    private String homeShortName = "";
    private String awayShortName = "";
    /**
     * Text rather than a number because a score is "-" before kick-off; parse it only after ruling
     * that out.
     */
    private String homeScore = "";
    private String awayScore = "";
    /**
     * Null until set. Games built by ParseUserBets never get it, so readers need a null check
     * before formatting it.
     */
    private Date dtime;
    private String matchState = "";
    /**
     * Odds are text that may be "-", so convert to a number only after checking for it.
     */
    private String homeOdd = "";
    private String xOdd = "";
    private String awayOdd = "";
    /**
     * Neither parser sets it, so it stays "" unless a caller fills it in.
     */
    private String leagueName = "";

    public int getMatchID() {
        return matchID;
    }

    public void setMatchID(int matchID) {
        this.matchID = matchID;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getHomeID() {
        return homeID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getAwayID() {
        return awayID;
    }

    public void setAwayID(String awayID) {
        this.awayID = awayID;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public void setHomeShortName(String homeShortName) {
        this.homeShortName = homeShortName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public void setAwayShortName(String awayShortName) {
        this.awayShortName = awayShortName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public Date getDtime() {
        return dtime;
    }

    public void setDtime(Date dtime) {
        this.dtime = dtime;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public String getHomeOdd() {
        return homeOdd;
    }

    public void setHomeOdd(String homeOdd) {
        this.homeOdd = homeOdd;
    }

    public String getxOdd() {
        return xOdd;
    }

    public void setxOdd(String xOdd) {
        this.xOdd = xOdd;
    }

    public String getAwayOdd() {
        return awayOdd;
    }

    public void setAwayOdd(String awayOdd) {
        this.awayOdd = awayOdd;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }
}
