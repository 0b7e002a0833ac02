package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

import java.io.IOException;

/**
 * Counts one view of a news item.
 * Server: POST http://www.esports-host.example/esports/service/newscounter.php
 * with appId, newsId, userD. Reply "OK|views" or "STATUS|message".
 * Params: Context, appId, newsId.
 */
public class NewsCounter extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        Context context = ((Context) params[0]).getApplicationContext();
        try {
            return ServerPost.post(ServerPost.SERVICE_URL + "newscounter.php",
                    "appId", (String) params[1],
                    "newsId", (String) params[2],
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
