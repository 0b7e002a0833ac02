/*
 * Holds one squad player's data as text fields, a photo list and a list of extra facts, each
 * behind a getter and setter. Its only derived value is the cache signature of the first photo,
 * read from the photo list. Text fields default to "" and both lists default to empty lists.
 */
package com.oblemex.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player of the squad: name, shirt number, position (the group he is listed under), nation,
 * photos and extra facts.
 */
public class Player implements Serializable {

    private String playerID = "";
    private String playerName = "";
    private String playerNumber = "";
    private String playerPosition = "";
    private String playerNation = "";
    private ArrayList<PlayerPicture> playerPictures = new ArrayList<>();
    /**
     * Facts are kept as termID and value pairs rather than as fields, so a fact a player lacks is
     * simply absent from this list.
     */
    private ArrayList<extraInfoPlayer> extraInfoPlayer = new ArrayList<>();

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public String getPlayerNation() {
        return playerNation;
    }

    public void setPlayerNation(String playerNation) {
        this.playerNation = playerNation;
    }

    public ArrayList<PlayerPicture> getPlayerPictures() {
        return playerPictures;
    }

    public void setPlayerPictures(ArrayList<PlayerPicture> playerPictures) {
        this.playerPictures = playerPictures;
    }

    public ArrayList<extraInfoPlayer> getExtraInfoPlayer() {
        return extraInfoPlayer;
    }

    public void setExtraInfoPlayer(ArrayList<extraInfoPlayer> extraInfoPlayer) {
        this.extraInfoPlayer = extraInfoPlayer;
    }

    /**
     * Change time of the first photo ("" without photos): the cache signature of the small photo.
     */
    public String getPlayerPictureTs() {
        // Checks for an empty list before get(0), which would otherwise throw. With two photos
        // whose change times are "a" and "b", "a" is returned. The list must not be null.
        return playerPictures.isEmpty() ? "" : playerPictures.get(0).getPicChangeTime();
    }
}
