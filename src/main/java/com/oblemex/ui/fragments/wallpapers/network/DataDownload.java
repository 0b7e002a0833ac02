package com.oblemex.ui.fragments.wallpapers.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking download of the wallpaper list; the caller runs it off the main thread.
 */
public class DataDownload {

    /**
     * GETs the URL and returns the reply text, one "\n" after each line (a CRLF list gives no
     * "\r"), as WallpapersParser splits it into lines.
     */
    public String downloadData(String link) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        StringBuffer buffer = new StringBuffer();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append('\n');
            }
            reader.close();
        } finally {
            conn.disconnect();
        }
        return buffer.toString();
    }
}
