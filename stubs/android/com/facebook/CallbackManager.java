// Stand-in for com.facebook.CallbackManager of the Facebook Android SDK.
package com.facebook;

import android.content.Intent;

/**
 * Receives the activity results of sign-in screens. The stand-in LoginManager signs in without a
 * screen and answers its callback directly, so no activity result belongs to a sign-in here.
 */
public final class CallbackManager {

    private CallbackManager() {
    }

    /**
     * @return whether the result was a sign-in result (never, here)
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
