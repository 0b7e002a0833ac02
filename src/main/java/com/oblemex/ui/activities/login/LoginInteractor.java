package com.oblemex.ui.activities.login;

import com.oblemex.ui.activities.LoginActivity;

/**
 * The interface Login interactor.
 */
public interface LoginInteractor {

    /**
     * Communicates with AsyncTask to validate inserted data.
     *
     * @param presenter The LoginPresenter.
     * @param email     User's email address used to login in.
     * @param password  User's password used to login in.
     * @param listener  The LoginInteractorImpl listener.
     * @param la        LoginActivity.
     */
    void userLogin(LoginPresenterImpl presenter, String email, String password, OnLoginFinishedListener listener, LoginActivity la);

    /**
     * On login finished interface.
     */
    interface OnLoginFinishedListener {
        /**
         * On error.
         *
         * @param error The error.
         */
        void onError(String error);

        /**
         * On network error.
         *
         * @param error The error.
         */
        void onNetworkError(String error);

        /**
         * On email error.
         *
         * @param error The error.
         */
        void onEmailError(String error);

        /**
         * On mandatory fields error.
         *
         * @param error The error.
         */
        void onMandatoryFieldsError(String error);

        /**
         * On success.
         */
        void onSuccess();
    }
}
