package com.oblemex.ui.activities.guest;

import com.oblemex.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

/**
 * Screen contract for the guest page. GuestPresenterImpl maps parse failures to showParseErr, a
 * Graph error to showNoFBData, SDK errors to showErrMsg and success to navigateHome.
 */
public interface GuestView {
    /**
     * Function that show custom message dialog when either validation fails or an error with the network connection occurs.
     */
    void showErrMsg();

    /**
     * Function used to start download process (api request)
     */
    void startDownloadData();

    /**
     * Function that shows custom message dialog that details the parsing error.
     */
    void showParseErr();

    /**
     * Function that show custom message dialog when facebook login does not get data.
     */
    void showNoFBData();

    /**
     * Function that navigate user to the associate activity.
     */
    void navigateHome();

    /**
     * Function used to show custom messages dialogs in the screen.
     *
     * @param dialog, Custom message to shown on the screen.
     */
    void showNoDataDialog(final NoDataDialog dialog);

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
