// Stand-in for com.facebook.login.LoginManager of the Facebook Android SDK.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAccount;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONObject;

import java.util.Collection;

/**
 * Signs in the account the run configures (see FacebookAccount) without any screen, answering the
 * registered callback on the main thread: onSuccess with its token, onCancel when no account is
 * configured, onError when the account file cannot be read.
 */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> answer = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == null) {
                    return;
                }
                if (!FacebookAccount.isConfigured()) {
                    answer.onCancel();
                    return;
                }
                try {
                    JSONObject account = FacebookAccount.read();
                    answer.onSuccess(new LoginResult(new AccessToken(account.getString("id"))));
                } catch (Exception e) {
                    answer.onError(new FacebookException(e.getMessage()));
                }
            }
        });
    }
}
