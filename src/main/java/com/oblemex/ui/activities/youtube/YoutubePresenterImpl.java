package com.oblemex.ui.activities.youtube;

import com.oblemex.ui.activities.YouTubeActivity;
import com.oblemex.ui.download.DownloadDataPresenter;
import com.esports.service.settings.Settings;

/**
 * The type Youtube presenter.
 */
public class YoutubePresenterImpl implements YoutubePresenter {

    /**
     * The You tube activity.
     */
    YouTubeActivity youTubeActivity;
    /**
     * The Download Data Presenter.
     */
    DownloadDataPresenter downloadDataPresenter;

    /**
     * Instantiates a new Youtube presenter.
     *
     * @param youTubeActivity       the You tube activity
     * @param downloadDataPresenter the download data presenter
     */
    public YoutubePresenterImpl(YouTubeActivity youTubeActivity, DownloadDataPresenter downloadDataPresenter) {
        this.youTubeActivity = youTubeActivity;
        this.downloadDataPresenter = downloadDataPresenter;
    }

    /**
     * Redownload data.
     */
    @Override
    public void reDownloadData() {

        // A user value of "0" marks a guest, and guests go to the guest screen instead of
        // downloading. getUserR must not return null here.
        if (Settings.getUserR(youTubeActivity.getBaseContext()).equals("0")) {
            youTubeActivity.goToGuest();
        } else {
            downloadDataPresenter.downloadData();

        }
    }
}
