package com.oblemex.models.pojo;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * One line of a team's figures: a description with its icon and three values (home, total,
 * away).
 */
public class PointData {

    private String description = "";
    private Drawable icon;
    private List<Integer> pointsList;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public List<Integer> getPointsList() {
        return pointsList;
    }

    public void setPointsList(List<Integer> pointsList) {
        this.pointsList = pointsList;
    }
}
