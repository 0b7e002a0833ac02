/*
 * Holds one staff member's details as text values and a photo list, each reached only through its
 * getter and setter; nothing is parsed, checked or derived. Every text field starts as "" and the
 * photo list starts empty, so a new object yields no null until a setter is passed one. Being
 * Serializable, it can be written out together with its PlayerPicture list, which is Serializable
 * too.
 */
package com.oblemex.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member of the staff: name, nickname, number, position (the group he is listed under),
 * nation, birth date and place, height, weight and photos.
 */
public class Managers implements Serializable {

    private String managerName = "";
    private String managerNickName = "";
    private String managerNumber = "";
    private String managerPosition = "";
    private String managerNation = "";
    private String managerBirth = "";
    private String managerBirthPlace = "";
    /**
     * Kept as text rather than numbers or dates: height, weight and birth are returned exactly as
     * they were set, with no unit or format applied here.
     */
    private String managerHeight = "";
    private String managerWeight = "";
    /**
     * Starts as an empty list rather than null, so callers can iterate it or call isEmpty on a
     * fresh object.
     */
    private ArrayList<PlayerPicture> managerPictures = new ArrayList<>();

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerNickName() {
        return managerNickName;
    }

    public void setManagerNickName(String managerNickName) {
        this.managerNickName = managerNickName;
    }

    public String getManagerNumber() {
        return managerNumber;
    }

    public void setManagerNumber(String managerNumber) {
        this.managerNumber = managerNumber;
    }

    public String getManagerPosition() {
        return managerPosition;
    }

    public void setManagerPosition(String managerPosition) {
        this.managerPosition = managerPosition;
    }

    public String getManagernation() {
        return managerNation;
    }

    public void setManagernation(String managerNation) {
        this.managerNation = managerNation;
    }

    public String getManagerBirth() {
        return managerBirth;
    }

    public void setManagerBirth(String managerBirth) {
        this.managerBirth = managerBirth;
    }

    public String getManagerBirthPlace() {
        return managerBirthPlace;
    }

    public void setManagerBirthPlace(String managerBirthPlace) {
        this.managerBirthPlace = managerBirthPlace;
    }

    public String getManagerHeight() {
        return managerHeight;
    }

    public void setManagerHeight(String managerHeight) {
        this.managerHeight = managerHeight;
    }

    public String getManagerWeight() {
        return managerWeight;
    }

    public void setManagerWeight(String managerWeight) {
        this.managerWeight = managerWeight;
    }

    /**
     * Returns the stored list itself, not a copy: adding or removing photos through it changes
     * this object.
     */
    public ArrayList<PlayerPicture> getManagerPictures() {
        return managerPictures;
    }

    /**
     * Replaces the list reference, so later changes to the passed list show through this object as
     * well.
     */
    public void setManagerPictures(ArrayList<PlayerPicture> managerPictures) {
        this.managerPictures = managerPictures;
    }
}
