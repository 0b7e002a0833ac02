package com.oblemex.ui.activities.login;

import com.oblemex.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

/**
 * The interface Login view.
 */
public interface LoginView {
    /**
     * Shows error message.
     *
     * @param error The error.
     */
    void showErrMsg(String error);

    /**
     * Navigate home.
     */
    void navigateHome();

    /**
     * Shows no internet connection dialog.
     *
     * @param noInternetDialog The no internet connection dialog.
     */
    void noInternetMsg(NoInternetDialog noInternetDialog);

    /**
     * On version protect dialog.
     *
     * @param versionDialog The version dialog.
     */
    void showVersionProtect(VersionProtectDialog versionDialog);

    /**
     * On no data protect dialog.
     *
     * @param no The no data dialog.
     */
    void showNoDataDialog(NoDataDialog no);

    /**
     * Start download data.
     */
    void startDownloadData();
}
