/*
 * Callbacks the presenter uses to drive the contact screen.
 */
package com.oblemex.ui.fragments.contactUs;

public interface ContactUsView {

    void showProggBar();


    void hiddeProggBar();


    void showSuccessMsg(String msg);


    void showErrorMsg(String msg);


    void resetET();
}
