package com.oblemex.ui.adapters.homematchesadapter;

/**
 * Tournament heading: its display name and the tournament key of the schedule.
 */
public class LeagueName extends Item {

    private String name;
    private String tournamentKey;

    public LeagueName(String name, String tournamentKey) {
        this.name = name;
        this.tournamentKey = tournamentKey;
    }

    public String getName() {
        return name;
    }

    public String getTournamentKey() {
        return tournamentKey;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LEAGUE_NAME;
    }
}
