package com.oblemex.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tournament with its table (standings, sorted in place by the rankings screen) and the URL of
 * its live feed (link), read by the live scores screens.
 */
public class Tournament implements Serializable {

    private int tournamentID;
    private String tournamentName = "";
    private String link = "";
    private ArrayList<Standing> standings = new ArrayList<>();

    public int getTournamentID() {
        return tournamentID;
    }

    public void setTournamentID(int tournamentID) {
        this.tournamentID = tournamentID;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ArrayList<Standing> getStandings() {
        return standings;
    }

    public void setStandings(ArrayList<Standing> standings) {
        this.standings = standings;
    }
}
