package com.oblemex.ui.activities.main;

/**
 * The interface Async response.
 */
public interface AsyncResponse {
    /**
     * To verify if the site was loaded to press the menus
     *
     * @param queryResult true for already loaded.
     */
    void loadedSite(boolean queryResult);
}
