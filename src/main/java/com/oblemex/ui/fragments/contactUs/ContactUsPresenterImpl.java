package com.oblemex.ui.fragments.contactUs;

import android.widget.EditText;

/**
 * Connects the fragment to its own ContactUsInteractorImpl. All four error callbacks end in the
 * same showErrorMsg.
 */
public class ContactUsPresenterImpl implements ContactUsPresenter, ContactUsInteractor.OnContactUsFinishedListener {

    private ContactUsInteractor interactor;
    private final ContactUsFragment view;


    public ContactUsPresenterImpl(ContactUsFragment view) {
        this.view = view;
        this.interactor = new ContactUsInteractorImpl();

    }

    @Override
    public void onButtonClick(EditText et1, EditText et2, EditText et3) {
        // The order must match sendData: email, name, message, which is how the fragment passes
        // the fields.
        String str1 = et1.getText().toString();
        String str2 = et2.getText().toString();
        String str3 = et3.getText().toString();


        // Passes itself twice: as the presenter for progress and reset, and as the listener for
        // results.
        interactor.sendData(view.getContext(),this, str1, str2, str3,this);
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
