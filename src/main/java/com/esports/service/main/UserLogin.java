package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

import java.io.IOException;

/**
 * Logs a user in with e-mail and password.
 * Server: POST http://www.esports-host.example/esports/service/login.php
 * with appId, email, password, lang, userD. Reply "OK|userId|nickName" (the nickname may be empty)
 * or "STATUS|message" on failure. On "OK" the user id, the nickname and the logged-in state are
 * stored in Settings before the delegate gets the reply.
 * Params: Context, appId, email, password, lang.
 */
public class UserLogin extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        Context context = ((Context) params[0]).getApplicationContext();
        try {
            String reply = ServerPost.post(ServerPost.SERVICE_URL + "login.php",
                    "appId", (String) params[1],
                    "email", (String) params[2],
                    "password", (String) params[3],
                    "lang", (String) params[4],
                    "userD", Settings.getUserD(context));
            String[] parts = reply.split("\\|");
            if (parts[0].equals("OK") && parts.length > 1) {
                Settings.setUserR(context, parts[1]);
                Settings.setNickName(context, parts.length > 2 ? parts[2] : "");
                Settings.setLoggedIn(context, true);
            }
            return reply;
        } catch (IOException e) {
            e.printStackTrace();
            return ServerPost.connectionError(context);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (delegate != null) {
            delegate.processFinish(result);
        }
    }
}
