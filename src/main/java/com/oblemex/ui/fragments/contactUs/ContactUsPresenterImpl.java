/*
 * Connects ContactUsFragment to its own ContactUsInteractorImpl. A send tap reads the three
 * fields' text and hands it to the interactor, passing this object both as the presenter, for
 * progress and reset calls, and as the listener for results. All four error callbacks go to the
 * same showErrorMsg, so the user sees only the message text, not the kind of error.
 */
package com.oblemex.ui.fragments.contactUs;

import android.widget.EditText;

public class ContactUsPresenterImpl implements ContactUsPresenter, ContactUsInteractor.OnContactUsFinishedListener {

    private ContactUsInteractor interactor;
    private final ContactUsFragment view;


    public ContactUsPresenterImpl(ContactUsFragment view) {
        this.view = view;
        // A fresh interactor is created for each presenter, and so for each fragment view.
        this.interactor = new ContactUsInteractorImpl();

    }

    @Override
    public void onButtonClick(EditText emailEditText, EditText nameEditText, EditText messageEditText) {
        String email = emailEditText.getText().toString();
        String name = nameEditText.getText().toString();
        String msg = messageEditText.getText().toString();


        interactor.sendData(view.getContext(),this, email, name, msg,this);
    }

    @Override
    public void startProgBar() {
        view.showProggBar();
    }

    @Override
    public void finishProggBar() {
        view.hiddeProggBar();
    }

    @Override
    public void startResetET() {
        view.resetET();
    }
    
    @Override
    public void onError(String msg) {
        view.showErrorMsg(msg);
    }

    @Override
    public void onSuccess(String msg) {
        view.showSuccessMsg(msg);
    }

    @Override
    public void onEmailError(String msg) {
        view.showErrorMsg(msg);
    }

    @Override
    public void onMandatoryFieldsError(String msg) {
        view.showErrorMsg(msg);
    }

    @Override
    public void onNetworkError(String msg) {
        view.showErrorMsg(msg);
    }


}
