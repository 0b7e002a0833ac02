package com.oblemex.models.pojo;

import java.io.Serializable;

/**
 * One extra fact about a player: termID names the fact (player_weight, player_height,
 * player_birth, player_past_clubs, player_origin, player_birth_place, player_record,
 * player_biografia, player_short_name) and infoValue holds it.
 */
public class extraInfoPlayer implements Serializable {

    private String termID = "";
    private String infoValue = "";

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }
}
