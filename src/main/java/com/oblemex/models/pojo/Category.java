package com.oblemex.models.pojo;

/**
 * A group of tournaments (usually a country), value of the "completedTournamentses" map under the
 * same key as its tournament list. categoryCode is the nation code shown next to the name.
 */
public class Category {

    private String categoryName = "";
    private String categoryCode = "";

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
