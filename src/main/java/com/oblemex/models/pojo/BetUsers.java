package com.oblemex.models.pojo;

/**
 * One entry of the predictions ranking: rank (as text), nickname, score and the id of the app the
 * user plays from (its logo is shown next to the name).
 */
public class BetUsers {

    private String userRank = "";
    private String userNick = "";
    private String score = "";
    private String appId = "";

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
