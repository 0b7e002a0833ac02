package com.oblemex.models.pojo;

/**
 * Display name of a tournament, kept in the "tournamentTerms" map under the tournament key that
 * the prediction schedule uses.
 */
public class TournamentTerms {

    private String term = "";

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
