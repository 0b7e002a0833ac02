package com.oblemex.ui.activities.PasswordRecovery;

import com.oblemex.models.pojo.Registration;
import com.oblemex.util.VersionProtectDialog;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;

/**
 * The interface of the password recovery screen.
 */
public interface RecoveryView {
    /**
     * Opens the login screen once the server accepted the recovery request.
     *
     * @param registration the e-mail and the server's message.
     */
    void navigateLogin(Registration registration);

    void showErrMsg(String text);

    void startDownloadData();

    void showNoDataDialog(NoDataDialog no);

    void noInternetMsg(NoInternetDialog noInternetDialog);

    void showVersionProtect(VersionProtectDialog versionDialog);
}
