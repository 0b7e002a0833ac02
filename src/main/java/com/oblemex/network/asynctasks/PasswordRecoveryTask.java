package com.oblemex.network.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.ServerPost;

import java.io.IOException;

/**
 * Asks the club server to send the password of an account to its e-mail address.
 * Server: POST http://www.esports-host.example/esports/service/recovery.php
 * with appId, email, lang. Reply "OK|message" or "STATUS|message" on failure.
 * Params: Context, appId, email, lang.
 */
public class PasswordRecoveryTask extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        Context context = ((Context) params[0]).getApplicationContext();
        try {
            return ServerPost.post(ServerPost.SERVICE_URL + "recovery.php",
                    "appId", (String) params[1],
                    "email", (String) params[2],
                    "lang", (String) params[3]);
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
