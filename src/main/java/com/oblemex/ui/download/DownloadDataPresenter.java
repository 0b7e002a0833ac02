package com.oblemex.ui.download;

/**
 * The interface of the start-up data download, used by every screen that can (re)load the app
 * data.
 */
public interface DownloadDataPresenter {

    /**
     * Checks the connection and, when online, lets the current view start the download; when
     * offline the current view gets the no-internet dialog.
     */
    void downloadData();

    /**
     * Runs the download itself and stores the result for the app.
     */
    void startDownloadDataAsync();
}
