package com.oblemex.ui.activities.RegisterSecond;

import com.oblemex.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

/**
 * Screen contract for the second registration page. It has only dialog and download hooks, with no
 * error-message or navigation methods of its own.
 */
public interface RegisterSecondView {

    /**
     * Function used to show custom messages dialogs in the screen.
     *
     * @param dialog, Custom message to shown on the screen.
     */
    void showNoDataDialog(final NoDataDialog dialog);

    /**
     * Function used to start download process (api request)
     */
    void startDownloadData();

    /**
     * Function used to show custom dialog message when the application requires
     * a specific version number to run properly.
     *
     * @param dialog, Custom dialog to be shown.
     */
    void showVersionProtect(final VersionProtectDialog dialog);

    /**
     * Function used to show custom dialog message when the
     * application requires an internet connection to work.
     *
     * @param dialog,Custom dialog to be shown.
     */
    void noInternetMsg(final NoInternetDialog dialog);

}
