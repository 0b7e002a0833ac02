// Stand-in for com.facebook.GraphRequest of the Facebook Android SDK.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * A Graph request for the signed-in account ("/me"); it answers the fields of the account the run
 * configures (see FacebookAccount): the "fields" parameter, when set, picks them ("id" always
 * comes).
 */
public final class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers the callback on the main thread.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = execute();
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    /**
     * Unlike the SDK, which asks the Graph API, this stub accepts a token only when its user id
     * equals the file's "id". Any read or JSON failure becomes an error response with a null
     * object.
     */
    private GraphResponse execute() {
        try {
            JSONObject account = FacebookAccount.read();
            if (!account.optString("id").equals(accessToken.getUserId())) {
                return new GraphResponse(null, new FacebookRequestError("The access token is not valid"));
            }
            String fields = parameters.getString("fields");
            if (fields == null) {
                return new GraphResponse(account, null);
            }
            JSONObject answer = new JSONObject();
            answer.put("id", account.get("id"));
            for (String field : fields.split(",")) {
                String name = field.trim();
                if (account.has(name)) {
                    answer.put(name, account.get(name));
                }
            }
            return new GraphResponse(answer, null);
        } catch (Exception e) {
            return new GraphResponse(null, new FacebookRequestError(String.valueOf(e.getMessage())));
        }
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
