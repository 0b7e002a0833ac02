/*
 * Contract for checking the first registration screen's input and reporting the outcome to a
 * listener: a validation, network or server error as text, or one of two success callbacks that
 * carry a Registration.
 */
package com.oblemex.ui.activities.RegisterFirst;

import com.oblemex.models.pojo.Registration;
import com.oblemex.ui.activities.RegisterFirstActivity;

public interface RegisterFirstInteractor {

    interface onRegistrationFirstListener {

        void onError(String error);

        void onPasswordError(String error);

        void onEmailError(String error);

        void onMandatoryFieldsError(String error);

        void onNetworkError(String error);

        void onSuccessFirst(Registration reg);

        void onSuccessTwo(Registration reg);

        void onResponseError(String error);
    }

    void validateEntry(String mail, String pass, String lastName, String firstName, String phone, onRegistrationFirstListener listener, final RegisterFirstActivity activity);

}
