package com.oblemex.ui.activities.RegisterFirst;

/**
 * Presenter for the first registration page; it forwards input to the interactor, which reports
 * back through the listener.
 */
public interface RegisterFirstPresenter {

    /**
     * Function used to validate entry.
     *
     * @param mail,        Email received by the user
     * @param pass,        Password received by the user
     * @param lastName,    Last Name received by the user
     * @param firstName,   First Name received by the user
     * @param mobilePhone, Mobile phone received by the user
     */
    void validation(String mail, String pass, String lastName, String firstName, String mobilePhone);
}
