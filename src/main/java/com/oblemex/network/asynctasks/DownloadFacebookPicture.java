/*
 * Fetches an image over HTTP on a background thread and decodes it into a Bitmap. Back on the UI
 * thread, it reports either the bitmap or an error text to the presenter.
 */
package com.oblemex.network.asynctasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.oblemex.ui.activities.main.MainPresenter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the profile picture of the Facebook user (the URL given to execute) for the drawer
 * header, and hands the bitmap or an error message to the presenter.
 */
public class DownloadFacebookPicture extends AsyncTask<String, Void, Bitmap> {

    private final MainPresenter presenter;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background writes
     * visible to the UI thread.
     */
    private String error = "";

    public DownloadFacebookPicture(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
            // Times are in milliseconds: 15 s allowed to connect, then 10 s of silence allowed per
            // read.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
            // decodeStream returns null for data it cannot decode, so a reply that is not an image
            // still ends as an error.
            if (bitmap == null) {
                error = "No picture at " + params[0];
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null", so the presenter never
            // receives null.
            error = String.valueOf(e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap covers both failure paths, an exception and undecodable data, and both
        // reach onImgDownloadError with the error text.
        if (bitmap != null) {
            presenter.onImgDownloadSucces(bitmap);
        } else {
            presenter.onImgDownloadError(error);
        }
    }
}
