package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

import java.io.IOException;

/**
 * Creates an account. The user logs in afterwards, so nothing is stored here.
 * Server: POST http://www.esports-host.example/esports/service/register.php
 * with appId, email, password, lastName, firstName, phone, city, address1, address2, province,
 * country, lang, extra, userD. Reply "OK|message" or "STATUS|message" on failure.
 * Params (by position): Context, appId, email, password, lastName, firstName, phone, city,
 * address1, address2, province, country, lang, extra.
 */
public class UserRegister extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        Context context = ((Context) params[0]).getApplicationContext();
        try {
            return ServerPost.post(ServerPost.SERVICE_URL + "register.php",
                    "appId", (String) params[1],
                    "email", (String) params[2],
                    "password", (String) params[3],
                    "lastName", (String) params[4],
                    "firstName", (String) params[5],
                    "phone", (String) params[6],
                    "city", (String) params[7],
                    "address1", (String) params[8],
                    "address2", (String) params[9],
                    "province", (String) params[10],
                    "country", (String) params[11],
                    "lang", (String) params[12],
                    "extra", (String) params[13],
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
