/*
 * Presenter calls for the screen: one initial content load and five section clicks.
 */
package com.oblemex.ui.fragments.sports_radar;

public interface HomeScreenSRPresenter {
    void loadContent();
    void homeClicked();
    void headToHeadClicked();
    void statisticsClicked();
    void newsClicked();
    void commentaryClicked();
}
