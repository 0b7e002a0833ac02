/*
 * Holds the app-wide links and switches as a plain bean. Each property is a String whose getter
 * and setter read and write the field directly, with no parsing, conversion or validation. Callers
 * compare the texts themselves, so a switch such as "1" is matched as a string. An unset value
 * reads as "" rather than null.
 */
package com.oblemex.models.pojo;

/**
 * Links and switches of the app sent with the start-up data (key "allLinks"). All values are text:
 * homeMatchID "0" means no home match; droidBetGameEnabled "1" shows the prediction odds;
 * droidRealBet, activeRealBetFromDate ("yyyy-MM-dd" or "") and droidBetPopup ("0", "1" or a bet
 * count) choose the bet dialog; clubIcons "2"/"3" load team logos; droidGameIcons "0" hides the app
 * logos of the ranking; gcmApiKey is the key given to the YouTube views.
 */
public class AllLinks {

    /**
     * Starts as "", not the "0" that means no home match; to a string comparison these are two
     * different values.
     */
    private String homeMatchID = "";
    private String homeTournamentName = "";
    /**
     * Handed on as text; this class neither checks nor trims it.
     */
    private String gcmApiKey = "";
    /**
     * An unset switch reads as "", which is not "1", so the odds stay off until the server sends
     * "1".
     */
    private String droidBetGameEnabled = "";
    private String droidRealBet = "";
    /**
     * Kept as the raw date text or "". Turning it into a date, and handling the empty case, is
     * left to whoever reads it.
     */
    private String activeRealBetFromDate = "";
    /**
     * Whether "0", "1" or a bet count, the value is text, so comparing it with a number of bets
     * needs a parse first.
     */
    private String droidBetPopup = "";
    private String droidGameIcons = "";
    /**
     * Only "2" and "3" carry the documented meaning; any other text, "" included, falls outside
     * it.
     */
    private String clubIcons = "";
    /**
     * These link fields and the ones below are stored exactly as sent, with no check that they
     * form valid URLs.
     */
    private String storeURL = "";
    private String ticketsURL = "";
    private String facebookURL = "";
    private String twitterURL = "";
    private String instagramURL = "";
    private String youtubeUrl = "";
    private String magazineUrl = "";
    private String eclecticaLink = "";

    public String getHomeMatchID() {
        return homeMatchID;
    }

    /**
     * Every setter stores its argument as is, null included, replacing the "" default.
     */
    public void setHomeMatchID(String homeMatchID) {
        this.homeMatchID = homeMatchID;
    }

    public String getHomeTournamentName() {
        return homeTournamentName;
    }

    public void setHomeTournamentName(String homeTournamentName) {
        this.homeTournamentName = homeTournamentName;
    }

    public String getGcmApiKey() {
        return gcmApiKey;
    }

    public void setGcmApiKey(String gcmApiKey) {
        this.gcmApiKey = gcmApiKey;
    }

    public String getDroidBetGameEnabled() {
        return droidBetGameEnabled;
    }

    public void setDroidBetGameEnabled(String droidBetGameEnabled) {
        this.droidBetGameEnabled = droidBetGameEnabled;
    }

    public String getDroidRealBet() {
        return droidRealBet;
    }

    public void setDroidRealBet(String droidRealBet) {
        this.droidRealBet = droidRealBet;
    }

    public String getActiveRealBetFromDate() {
        return activeRealBetFromDate;
    }

    public void setActiveRealBetFromDate(String activeRealBetFromDate) {
        this.activeRealBetFromDate = activeRealBetFromDate;
    }

    public String getDroidBetPopup() {
        return droidBetPopup;
    }

    public void setDroidBetPopup(String droidBetPopup) {
        this.droidBetPopup = droidBetPopup;
    }

    public String getDroidGameIcons() {
        return droidGameIcons;
    }

    public void setDroidGameIcons(String droidGameIcons) {
        this.droidGameIcons = droidGameIcons;
    }

    public String getClubIcons() {
        return clubIcons;
    }

    public void setClubIcons(String clubIcons) {
        this.clubIcons = clubIcons;
    }

    public String getStoreURL() {
        return storeURL;
    }

    public void setStoreURL(String storeURL) {
        this.storeURL = storeURL;
    }

    public String getTicketsURL() {
        return ticketsURL;
    }

    public void setTicketsURL(String ticketsURL) {
        this.ticketsURL = ticketsURL;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public void setTwitterURL(String twitterURL) {
        this.twitterURL = twitterURL;
    }

    public String getInstagramURL() {
        return instagramURL;
    }

    public void setInstagramURL(String instagramURL) {
        this.instagramURL = instagramURL;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public void setMagazineUrl(String magazineUrl) {
        this.magazineUrl = magazineUrl;
    }

    public String getEclecticaLink() {
        return eclecticaLink;
    }

    public void setEclecticaLink(String eclecticaLink) {
        this.eclecticaLink = eclecticaLink;
    }
}
