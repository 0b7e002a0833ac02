package com.oblemex.ui.activities.login;

import com.oblemex.ui.activities.LoginActivity;

/**
 * The LoginPresenter implementation.
 */
public class LoginPresenterImpl implements LoginPresenter, LoginInteractor.OnLoginFinishedListener {
    /**
     * The presenter is both the click handler and the interactor's listener.
     */
    private final LoginActivity view;
    private final LoginInteractor interactor;

    /**
     * Class' constructor.
     *
     * @param view  the LoginActivity.
     */
    public LoginPresenterImpl(LoginActivity view) {
        this.view = view;
        // Each presenter creates and owns its own interactor.
        interactor = new LoginInteractorImpl();
    }

    /**
     * Gets user inserted data and sends them to be validated through the interactor.
     *
     * @param email    User's registered e-mail address.
     * @param password User's password.
     */
    @Override
    public void onLoginClick(String email, String password) {
        // Passed twice: once as presenter and once as the listener that receives the outcome.
        interactor.userLogin(this, email, password, this, view);
    }

    /**
     * Communicates with LoginActivity to show data validation error if occur.
     *
     * @param error The error.
     */
    @Override
    public void onError(String error) {
        // All four error callbacks end in showErrMsg, so the view cannot tell the error kinds
        // apart.
        view.showErrMsg(error);
    }

    /**
     * Navigates to home screen if data validated is successfully.
     */
    @Override
    public void onSuccess() {
        view.navigateHome();
    }

    /**
     * Communicates with LoginActivity to show e-mail validation error if occur.
     *
     * @param error The error.
     */
    @Override
    public void onEmailError(String error) {
        view.showErrMsg(error);
    }

    /**
     * Communicates with LoginActivity to show inserted data validation error if occur.
     *
     * @param error The error.
     */
    @Override
    public void onMandatoryFieldsError(String error) {
        view.showErrMsg(error);
    }

    /**
     * Communicates with LoginActivity to show network connection error if occur.
     *
     * @param error The error.
     */
    @Override
    public void onNetworkError(String error) {
        view.showErrMsg(error);
    }
}
