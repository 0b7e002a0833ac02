package com.oblemex.models.pojo;

/**
 * One display text of the app, kept in the "appTerms" map under its term key.
 */
public class AppTerm {

    private String term = "";

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
