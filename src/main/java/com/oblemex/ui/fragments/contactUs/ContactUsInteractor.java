/*
 * Contract for validating and sending the contact form; the outcome comes back through
 * OnContactUsFinishedListener, which has one callback per kind of result.
 */
package com.oblemex.ui.fragments.contactUs;

import android.content.Context;

public interface ContactUsInteractor {

    interface OnContactUsFinishedListener {
        void onMandatoryFieldsError(String msg);
        void onEmailError(String msg);
        void onNetworkError(String msg);
        void onSuccess(String msg);
        void onError(String msg);
    }

     void sendData(Context context,ContactUsPresenterImpl presenter, String email, String name, String msg,OnContactUsFinishedListener listener);
}
