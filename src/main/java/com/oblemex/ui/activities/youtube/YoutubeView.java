package com.oblemex.ui.activities.youtube;

import com.oblemex.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

/**
 * The interface Youtube view.
 */
public interface YoutubeView {
    /**
     * On no data protect dialog.
     *
     * @param no The no data dialog.
     */
    void showNoDataDialog(NoDataDialog no);

    /**
     * Shows no internet connection dialog.
     *
     * @param noInternetDialog The no internet connection dialog.
     */
    void showNoInternetDialog(NoInternetDialog noInternetDialog);

    /**
     * On version protect dialog.
     *
     * @param versionDialog The version dialog.
     */
    void showVersionProtect(VersionProtectDialog versionDialog);
}
