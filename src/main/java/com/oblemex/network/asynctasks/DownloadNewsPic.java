package com.oblemex.network.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.pojo.NewsPicture;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.util.ImagesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the best picture of a news item into the app's cache folder "images" (exposed by the
 * FileProvider "com.oblemex.fileprovider" as cache-path "images/"), and stores the File under
 * "file" in MyApplication, where the share button of the details screen takes it from.
 */
public class DownloadNewsPic extends AsyncTask<Void, Void, File> {

    private final Context context;
    private final HomeScreenNews news;

    public DownloadNewsPic(Context context, HomeScreenNews news) {
        this.context = context.getApplicationContext();
        this.news = news;
    }

    @Override
    protected File doInBackground(Void... params) {
        try {
            NewsPicture picture = news.getNewsPictures().get(ImagesUtil.bestImageIndex(news.getNewsPictures()));
            File folder = new File(context.getCacheDir(), "images");
            folder.mkdirs();
            File file = new File(folder, "news_" + news.getNewsID() + ".jpg");
            HttpURLConnection conn = (HttpURLConnection) new URL(picture.getPicURL()).openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            InputStream is = conn.getInputStream();
            OutputStream os = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            os.close();
            is.close();
            conn.disconnect();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            MyApplication.getInstance().set("file", file);
        }
    }
}
