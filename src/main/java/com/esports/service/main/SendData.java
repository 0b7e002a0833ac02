package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

import java.io.IOException;

/**
 * Sends a message of the contact form.
 * Server: POST http://www.esports-host.example/esports/service/contact.php
 * with appId, email, name, message, userR, userD. Reply "OK|message" or "STATUS|message".
 * Params: Context, appId, email, name, message.
 */
public class SendData extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        Context context = ((Context) params[0]).getApplicationContext();
        try {
            return ServerPost.post(ServerPost.SERVICE_URL + "contact.php",
                    "appId", (String) params[1],
                    "email", (String) params[2],
                    "name", (String) params[3],
                    "message", (String) params[4],
                    "userR", Settings.getUserR(context),
                    "userD", Settings.getUserD(context));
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
