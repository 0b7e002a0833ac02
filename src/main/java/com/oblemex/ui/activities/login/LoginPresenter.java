package com.oblemex.ui.activities.login;

/**
 * The interface Login presenter.
 */
public interface LoginPresenter {

    /**
     * On login click.
     *
     * @param email    User's email address used to login in.
     * @param password User's password used to login in.
     */
    void onLoginClick(String email, String password);
}
