package com.oblemex.ui.fragments.contactUs;

import android.widget.EditText;

/**
 * Actions the view triggers and the interactor calls back into. The fields are read in email,
 * name, message order.
 */
public interface ContactUsPresenter {


    void onButtonClick(EditText et1, EditText et2, EditText et3);

    void startProgBar();

    void finishProggBar();

    void startResetET();

}
