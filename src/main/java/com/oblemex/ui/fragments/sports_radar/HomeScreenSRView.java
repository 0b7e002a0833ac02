/*
 * Lets the presenter pass the screen the URL of a game page to show.
 */
package com.oblemex.ui.fragments.sports_radar;

public interface HomeScreenSRView {
    void showGame(String game);
}
