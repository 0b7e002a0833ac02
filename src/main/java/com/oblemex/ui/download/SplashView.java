/*
 * Contract that a splash screen's view implements so a controller can drive it: start the data
 * download, show or hide the progress bar, show the no-data, no-internet or version-protect
 * dialogs, and open the home or guest screen with the parsed data.
 */
package com.oblemex.ui.download;

import androidx.annotation.NonNull;

import com.oblemex.util.VersionProtectDialog;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

public interface SplashView {

    void startDownloadData();

    void showNoDataDialog(@NonNull final NoDataDialog noDataDialog);

    void navigateToHome(@NonNull final WraperParser parser);

    void navigateToGuest(@NonNull final WraperParser parser);

    void hideProgressBar();

    void showProgressBar();

    void noInternetMsg(@NonNull final NoInternetDialog noInternetDialog);

    void showVersionProtect(@NonNull final VersionProtectDialog versionProtect);
}
