/*
 * Presenter that starts Facebook login through its interactor and turns each login outcome into a
 * call on the guest activity.
 */
package com.oblemex.ui.activities.guest;

import com.oblemex.ui.activities.GuestActivity;
import com.facebook.CallbackManager;

public class GuestPresenterImpl implements GuestPresenter, GuestInteractor.onLoginFinishedListener {
    private final GuestActivity view;
    private final GuestInteractor interactor;

    public GuestPresenterImpl(GuestActivity view) {
        this.view = view;
        this.interactor = new GuestInteractorImpl();
    }

    @Override
    public void facebookLogin(CallbackManager callbackManager) {
        // Passes itself so the interactor's callbacks report back here.
        interactor.loginWithFacebook(callbackManager, view, this);
    }

    @Override
    public void onParserError() {
        view.showParseErr();
    }

    @Override
    public void onNoData() {
        view.showNoFBData();
    }

    @Override
    public void onError(String error) {
        // The error text is not passed on, since showErrMsg takes no argument.
        view.showErrMsg();
    }

    @Override
    public void onSuccess() {
        view.navigateHome();
    }
}
