/*
 * Entry point a guest screen calls to start Facebook login.
 */
package com.oblemex.ui.activities.guest;

import com.facebook.CallbackManager;

public interface GuestPresenter {
    void facebookLogin(CallbackManager callbackManager);
}
