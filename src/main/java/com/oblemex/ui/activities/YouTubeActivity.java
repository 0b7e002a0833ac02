/*
 * Plays a YouTube video full screen. onCreate starts the player with the key from "allLinks", and
 * onInitializationSuccess loads the video id from the intent. onStop raises redownload when the
 * whole app goes to the background, and the next onResume uses it up with
 * presenter.reDownloadData. The no-data and no-internet dialogs answer through checkData and
 * checkFinish, which start the same reload. goToGuest hands a guest over to the guest screen.
 */
package com.oblemex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.pushnotifications.NotificationUtils;
import com.oblemex.ui.activities.youtube.YoutubePresenter;
import com.oblemex.ui.activities.youtube.YoutubePresenterImpl;
import com.oblemex.ui.activities.youtube.YoutubeView;
import com.oblemex.ui.download.DownloadDataPresenterImpl;
import com.oblemex.util.VersionProtectDialog;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the YouTube video of extra "KEY_VIDEO_ID" full screen. A return from the background
 * reloads the app data (guests go back to the guest screen).
 */
public class YouTubeActivity extends YouTubeBaseActivity implements YoutubeView, UtilResponse, DataDialogResponse,
        YouTubePlayer.OnInitializedListener {

    /**
     * Built with downloadPresenter, so reloads started here report back to this screen.
     */
    private YoutubePresenter presenter;
    private DownloadDataPresenterImpl downloadPresenter;
    /**
     * Extra "KEY_VIDEO_ID"; when it is missing, the player starts but loads nothing.
     */
    private String videoId;
    /**
     * Set in onStart; onStop reports the elapsed whole seconds.
     */
    private long currentTime;
    /**
     * Raised by onStop only when the whole app left the foreground, and cleared by the next
     * onResume.
     */
    private boolean redownload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        downloadPresenter = new DownloadDataPresenterImpl(this);
        presenter = new YoutubePresenterImpl(this, downloadPresenter);
        videoId = getIntent().getStringExtra("KEY_VIDEO_ID");

        AllLinks allLinks = MyApplication.getInstance().get("allLinks");
        // Without "allLinks" in the store, the player is initialized with an empty key.
        String key = allLinks != null ? allLinks.getGcmApiKey() : "";
        YouTubePlayerView playerView = findViewById(R.id.youtube_player);
        playerView.initialize(key, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its previous video and position, so loading again would restart
        // the video.
        if (!wasRestored && videoId != null) {
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Playback cannot start; the failure result is shown as a long toast and the screen stays
        // open.
        Toast.makeText(this, result.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Switching to another of the app's screens does not arm the reload.
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;
        }
        // Integer division truncates: 4 900 ms of viewing counts as 4 seconds.
        Utils.measureTime(getApplicationContext(), (System.currentTimeMillis() - currentTime) / 1000);
    }

    @Override
    protected void onResume() {
        // The store context is pointed back at this screen, because other screens write the same
        // key.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        if (redownload) {
            redownload = false;
            presenter.reDownloadData();
        }
        super.onResume();
    }

    public void goToGuest() {
        // The flag is set before the guest screen starts; finish() keeps Back from returning here.
        MyApplication.getInstance().set("redownloadData", true);
        startActivity(new Intent(this, GuestActivity.class));
        finish();
    }

    @Override
    public void showNoDataDialog(NoDataDialog no) {
        // Dialogs are not shown on a finishing screen, and a null no-data dialog is ignored.
        if (!isFinishing() && no != null) {
            no.delegate = this;
            no.noDataDialog();
        }
    }

    @Override
    public void showNoInternetDialog(NoInternetDialog noInternetDialog) {
        if (!isFinishing()) {
            noInternetDialog.delegate = this;
            noInternetDialog.showNoInternetDialog();
        }
    }

    @Override
    public void showVersionProtect(VersionProtectDialog versionDialog) {
        if (!isFinishing()) {
            versionDialog.showDialog();
        }
    }

    @Override
    public boolean checkData(boolean status) {
        // A true status from either dialog restarts the download; the method always returns false.
        if (status) {
            presenter.reDownloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean status) {
        if (status) {
            presenter.reDownloadData();
        }
        return false;
    }
}
