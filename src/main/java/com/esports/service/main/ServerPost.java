package com.esports.service.main;

import android.content.Context;

import com.oblemex.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Form POST to the club server, shared by the server tasks. Every service lives under
 * SERVICE_URL and answers one line of text, "STATUS|message".
 */
public final class ServerPost {

    public static final String SERVICE_URL = "http://www.esports-host.example/esports/service/";

    private ServerPost() {
    }

    /**
     * Posts the name/value pairs (name1, value1, name2, value2...) UTF-8 form-encoded to url and
     * returns the reply text without surrounding blanks. A null value is sent as "".
     */
    public static String post(String url, String... namesAndValues) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (body.length() > 0) {
                body.append('&');
            }
            String value = namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1];
            body.append(URLEncoder.encode(namesAndValues[i], "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            os.close();
            return readText(conn.getInputStream()).trim();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readText(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        return out.toString("UTF-8");
    }

    /**
     * The text handed to the callback when the server could not be reached. It has no "|", so the
     * screens show it whole as the error.
     */
    public static String connectionError(Context context) {
        return context.getString(R.string.util_server_error);
    }
}
