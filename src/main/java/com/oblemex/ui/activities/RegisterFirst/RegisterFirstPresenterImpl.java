/*
 * Presenter for the first registration screen. It forwards the form values to its own interactor
 * and maps each listener callback onto the activity. Every kind of error, whether validation,
 * network or server, ends in the same showErrMsg call. The single-page success asks the activity
 * to register, and the two-page success opens the second screen.
 */
package com.oblemex.ui.activities.RegisterFirst;

import com.oblemex.models.pojo.Registration;
import com.oblemex.ui.activities.RegisterFirstActivity;

public class RegisterFirstPresenterImpl implements RegisterFirstPresenter, RegisterFirstInteractor.onRegistrationFirstListener {

    private final RegisterFirstActivity registerActivity;
    private final RegisterFirstInteractor interactor;

    public RegisterFirstPresenterImpl(final RegisterFirstActivity activity) {
        this.registerActivity = activity;
        this.interactor = new RegisterFirstInteractorImpl();
    }

    @Override
    public void validation(String mail, String pass, String lastName, String firstName, String phone) {
        // Passes itself as the listener, so the callbacks below run when the interactor finishes,
        // which may be later, from the server task's reply.
        interactor.validateEntry(mail, pass, lastName, firstName, phone, this, registerActivity);
    }

    @Override
    public void onError(final String error) {
        registerActivity.showErrMsg(error);
    }

    @Override
    public void onPasswordError(final String error) {
        registerActivity.showErrMsg(error);
    }

    @Override
    public void onEmailError(final String error) {
        registerActivity.showErrMsg(error);
    }

    @Override
    public void onMandatoryFieldsError(final String error) {
        registerActivity.showErrMsg(error);
    }

    @Override
    public void onNetworkError(final String error) {
        registerActivity.showErrMsg(error);
    }

    @Override
    public void onSuccessFirst(final Registration reg) {
        registerActivity.register(reg);
    }

    @Override
    public void onSuccessTwo(final Registration reg) {
        registerActivity.openRegTwo(reg);
    }

    @Override
    public void onResponseError(final String error) {
        registerActivity.showErrMsg(error);
    }
}
