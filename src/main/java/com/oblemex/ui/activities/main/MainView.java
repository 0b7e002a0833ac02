package com.oblemex.ui.activities.main;

import android.graphics.Bitmap;

import com.oblemex.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

/**
 * The interface Main view.
 */
public interface MainView {
    /**
     * On no data protect dialog.
     *
     * @param no The no data dialog.
     */
    void showNoDataDialog(NoDataDialog no);

    /**
     * Shows notification error.
     */
    void showNotificationErr();

    /**
     * Shows the Facebook image.
     *
     * @param facebookImage the facebook image.
     */
    void showFBImage(Bitmap facebookImage);

    /**
     * Shows the message for a Facebook image that could not be loaded. It is the counterpart of
     * showFBImage.
     */
    void showFBImageErr(String message);

    /**
     * On version protect dialog.
     *
     * @param versionDialog The version dialog.
     */
    void showVersionProtect(VersionProtectDialog versionDialog);

    /**
     * Shows no internet connection dialog.
     *
     * @param noInternetDialog The no internet connection dialog.
     */
    void showNoInternetDialog(NoInternetDialog noInternetDialog);

    /**
     * Go to Guest.
     */
    void goToGuest();
}
