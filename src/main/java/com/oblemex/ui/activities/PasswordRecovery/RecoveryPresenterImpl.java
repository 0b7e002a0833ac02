/*
 * Connects the recovery screen to RecoveryInteractorImpl. A tap calls recoverPassword with this
 * presenter as the listener, errors come back as screen messages, and success opens the login
 * screen.
 */
package com.oblemex.ui.activities.PasswordRecovery;

import com.oblemex.models.pojo.Registration;
import com.oblemex.ui.activities.PasswordRecoveryActivity;

public class RecoveryPresenterImpl implements RecoveryPresenter, RecoveryInteractor.OnRecoveryFinishedListener {
    private final PasswordRecoveryActivity view;
    private final RecoveryInteractor interactor;

    public RecoveryPresenterImpl(PasswordRecoveryActivity view) {
        this.view = view;
        // Each presenter owns one interactor, which keeps the listener and e-mail of its latest
        // request.
        interactor = new RecoveryInteractorImpl();
    }

    @Override
    public void onRecoveryClick(String mail) {
        interactor.recoverPassword(mail, this, view);
    }

    @Override
    public void onError(String error) {
        view.showErrMsg(error);
    }

    @Override
    public void onSuccess(String email, String message) {
        // The login screen is opened with the e-mail filled in and the server's message shown.
        Registration registration = new Registration();
        registration.setEmail(email);
        registration.setResponse(message);
        view.navigateLogin(registration);
    }
}
