package com.oblemex.ui.activities.PasswordRecovery;

/**
 * The interface of the password recovery presenter.
 */
public interface RecoveryPresenter {

    /**
     * Starts the recovery for the given e-mail address.
     *
     * @param mail the e-mail typed by the user.
     */
    void onRecoveryClick(String mail);
}
