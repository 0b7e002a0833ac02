package com.oblemex.ui.activities.RegisterFirst;

import com.oblemex.models.pojo.Registration;
import com.oblemex.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

/**
 * Screen contract for the first registration page. RegisterFirstPresenterImpl sends every error to
 * showErrMsg, a server-accepted one-page sign-up to register, and a two-page sign-up to
 * openRegTwo.
 */
public interface RegisterFirstView {

    /**
     * Function used to show message if there is any validation error.
     *
     * @param error, Custom error to be shown.
     */
    void showErrMsg(final String error);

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

    /**
     * Function used to register using server.
     *
     * @param reg, Registration object received.
     */
    void register(final Registration reg);

    /**
     * Function used to open activity.
     *
     * @param reg, Registration object received.
     */
    void openRegTwo(final Registration reg);

}
