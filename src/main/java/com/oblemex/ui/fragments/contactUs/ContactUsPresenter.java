/*
 * Actions the interactor and fragment call to route a form submission and its progress updates.
 */
package com.oblemex.ui.fragments.contactUs;

import android.widget.EditText;

public interface ContactUsPresenter {


    void onButtonClick(EditText emailEditText, EditText nameEditText, EditText messageEditText);

    void startProgBar();

    void finishProggBar();

    void startResetET();

}
