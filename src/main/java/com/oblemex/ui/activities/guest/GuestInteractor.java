/*
 * Contract for a Facebook login step that reports a parser error, missing data, another error or
 * success through a listener.
 */
package com.oblemex.ui.activities.guest;

import com.oblemex.ui.activities.GuestActivity;
import com.facebook.CallbackManager;

public interface GuestInteractor {
    interface onLoginFinishedListener {
        void onParserError();

        void onNoData();

        void onError(String error);

        void onSuccess();
    }

    void loginWithFacebook(CallbackManager callbackManager, GuestActivity callingActivity, GuestPresenterImpl presenter);
}
