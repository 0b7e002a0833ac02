package com.oblemex.models.pojo;

import java.util.ArrayList;

/**
 * One row of the player details list. recyclerType: 1000 photo header, 100 header, 0 a key and
 * description pair, 1 field position picture, 101 biography, 200 more players. key and
 * description default to "" since the list compares them on every row.
 */
public class PlayerDetails {

    private int recyclerType;
    private String key = "";
    private String description = "";
    private String playerNumber = "";
    private String playerShortName = "";
    private ArrayList<PlayerPicture> playerPictures = new ArrayList<>();

    public int getRecyclerType() {
        return recyclerType;
    }

    public void setRecyclerType(int recyclerType) {
        this.recyclerType = recyclerType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerShortName() {
        return playerShortName;
    }

    public void setPlayerShortName(String playerShortName) {
        this.playerShortName = playerShortName;
    }

    public ArrayList<PlayerPicture> getPlayerPictures() {
        return playerPictures;
    }

    public void setPlayerPictures(ArrayList<PlayerPicture> playerPictures) {
        this.playerPictures = playerPictures;
    }
}
