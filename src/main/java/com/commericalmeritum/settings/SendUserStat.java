package com.commericalmeritum.settings;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Uploads the page views that Util.collectUserStats collected and, once the service answers
 * "OK", drops them from the device. Parameters passed to execute are not used.
 */
public class SendUserStat extends AsyncTask<Object, Void, String> {

    private final Context context;
    private final String appId;

    public SendUserStat(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    protected String doInBackground(Object... params) {
        String lines = Util.pending(context, Util.STATS);
        if (lines.isEmpty()) {
            return null;
        }
        String reply = Util.upload(Util.SERVICE_URL + "stats.php", appId, lines);
        if (reply != null && reply.split("\\|")[0].equals("OK")) {
            Util.uploaded(context, Util.STATS, lines);
        }
        return reply;
    }
}
