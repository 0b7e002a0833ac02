package com.oblemex.network.asynctasks;

import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.models.parsers.ParseLiveScores;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.fragments.livescores.LSDetailsPresenterImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Downloads one tournament's live feed (gzip-compressed XML, the URL given to execute) and parses
 * it into "historyGames" with ParseLiveScores. The presenter then builds (task number 2 or lower)
 * or refreshes the list. Only the latest task (its number equals "threadNumber" in MyApplication)
 * reaches the presenter; an older one that ends late is dropped.
 */
public class LoadDataLive extends AsyncTask<String, Void, Boolean> {

    private final int taskNumber;
    private final LSDetailsPresenterImpl presenter;
    private final RecyclerView recyclerView;
    private final String leagueName;

    public LoadDataLive(int taskNumber, LSDetailsPresenterImpl presenter, RecyclerView recyclerView, String leagueName) {
        this.taskNumber = taskNumber;
        this.presenter = presenter;
        this.recyclerView = recyclerView;
        this.leagueName = leagueName;
    }

    @Override
    protected void onPreExecute() {
        // Only the first load shows the progress bar; createAdapter hides it again.
        if (taskNumber <= 2) {
            presenter.showProgressB();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            StringBuffer buffer = download(params[0]);
            if (isCancelled()) {
                return false;
            }
            new ParseLiveScores().ParseScores(buffer);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The unzipped text of a gzip feed, its lines joined.
     */
    public static StringBuffer download(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("http.agent", "Unknown");
        conn.setDoInput(true);
        conn.connect();
        StringBuffer buffer = new StringBuffer();
        try {
            InputStream is = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(is), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            reader.close();
        } finally {
            conn.disconnect();
        }
        return buffer;
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        if (loaded) {
            if ((Integer) MyApplication.getInstance().get("threadNumber") == taskNumber) {
                presenter.createAdapter(taskNumber, recyclerView, leagueName);
            }
        } else {
            presenter.networkResponse();
            presenter.hiddeProgressB();
        }
    }
}
