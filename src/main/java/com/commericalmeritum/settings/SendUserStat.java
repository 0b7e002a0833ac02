package com.commericalmeritum.settings;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

/**
 * Uploads the page views that Util.collectUserStats collected and the time spent on the screens
 * (Utils.measureTime) and, once the service answers "OK", drops them from the device. Parameters
 * passed to execute are not used.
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
        long seconds = Settings.getTimeSpent(context);
        if (lines.isEmpty() && seconds == 0) {
            return null;
        }
        String user = Settings.isLoggedIn(context) ? Settings.getUserR(context) : Settings.getUserD(context);
        String reply = Util.upload(Util.SERVICE_URL + "stats.php", appId, lines,
                "userId", user, "seconds", String.valueOf(seconds));
        if (reply != null && reply.split("\\|")[0].equals("OK")) {
            Util.uploaded(context, Util.STATS, lines);
            Settings.setTimeSpent(context, Settings.getTimeSpent(context) - seconds);
        }
        return reply;
    }
}
