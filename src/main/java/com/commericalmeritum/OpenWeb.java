package com.commericalmeritum;

/**
 * Opens a banner's link for the host app. The app's main screen holds one (MainActivity.openWeb)
 * and hands it to every Commercial that shows a tappable banner; the app decides how the page
 * opens and notes that a commercial was clicked.
 */
public interface OpenWeb {
    /**
     * Opens the given link.
     *
     * @param link the banner's link
     */
    void openWeb(String link);
}
