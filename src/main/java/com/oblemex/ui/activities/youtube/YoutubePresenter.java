package com.oblemex.ui.activities.youtube;

/**
 * The interface Youtube presenter.
 */
public interface YoutubePresenter {

    /**
     * Redownload data.
     */
    void reDownloadData();
}
