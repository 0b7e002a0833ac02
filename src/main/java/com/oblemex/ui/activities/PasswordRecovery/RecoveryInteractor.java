/*
 * Contract for validating a recovery e-mail and sending it; results come back through
 * OnRecoveryFinishedListener as an error text, or as the e-mail plus the server's message.
 */
package com.oblemex.ui.activities.PasswordRecovery;

import com.oblemex.ui.activities.PasswordRecoveryActivity;

/**
 * Checks the e-mail and sends the recovery request.
 */
public interface RecoveryInteractor {

    void recoverPassword(String email, OnRecoveryFinishedListener listener, PasswordRecoveryActivity activity);

    interface OnRecoveryFinishedListener {
        void onError(String error);

        void onSuccess(String email, String message);
    }
}
