package com.commericalmeritum;

import android.content.Context;
import android.os.AsyncTask;

import com.commericalmeritum.settings.Util;

/**
 * Uploads the banner impressions and clicks that Util.collectImpressionsOrClicks collected and,
 * once the service answers "OK", drops them from the device.
 */
public class SendUserImpressionsAndClicks extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final String appId;

    public SendUserImpressionsAndClicks(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    protected String doInBackground(Void... params) {
        String lines = Util.pending(context, Util.IMPRESSIONS);
        if (lines.isEmpty()) {
            return null;
        }
        String reply = Util.upload(Util.SERVICE_URL + "banners.php", appId, lines);
        if (reply != null && reply.split("\\|")[0].equals("OK")) {
            Util.uploaded(context, Util.IMPRESSIONS, lines);
        }
        return reply;
    }
}
