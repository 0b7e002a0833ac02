package com.oblemex.network.asynctasks;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.esports.service.main.ServerPost;
import com.oblemex.ui.fragments.HomeScreenDetailsFragment;
import com.oblemex.ui.fragments.HomeScreenDetailsNewWayFragment;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the HTML body of a news item (the URL given to execute) and shows it in the details
 * fragment (HomeScreenDetailsFragment or HomeScreenDetailsNewWayFragment) through showContetnt.
 * Nothing is shown when the body could not be fetched.
 */
public class HtmlDataAsync extends AsyncTask<String, Void, String> {

    private final Fragment fragment;

    public HtmlDataAsync(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            try {
                return ServerPost.readText(conn.getInputStream());
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String content) {
        if (content == null) {
            return;
        }
        if (fragment instanceof HomeScreenDetailsFragment) {
            ((HomeScreenDetailsFragment) fragment).showContetnt(content);
        } else if (fragment instanceof HomeScreenDetailsNewWayFragment) {
            ((HomeScreenDetailsNewWayFragment) fragment).showContetnt(content);
        }
    }
}
