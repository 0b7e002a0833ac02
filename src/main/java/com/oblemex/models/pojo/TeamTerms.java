package com.oblemex.models.pojo;

/**
 * A team of the "teamTerms" map, keyed by team id. ts is the version of the team's icon: it is
 * appended to the icon URL and used as the image cache signature, so it is never null.
 */
public class TeamTerms {

    private String ts = "";

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
