package com.oblemex.network.asynctasks.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.main.ServerPost;
import com.esports.service.settings.Settings;
import com.oblemex.ui.activities.guest.GuestInteractor;

import java.io.IOException;

/**
 * Registers a Facebook sign-in with the club server and logs the user in.
 * Server: POST http://www.esports-host.example/esports/service/facebook.php
 * with appId "37", id, birthDate, city, firstName, lastName, profilePicture, localLanguage,
 * gender, email, lang, userD. Reply "OK|userId|nickName" (the nickname may be empty) or
 * "STATUS|message". On "OK" the user id, the nickname and the logged-in state are stored in
 * Settings and the listener gets onSuccess; anything else reaches onError.
 */
public class AsyncUploadFacebookInfo extends AsyncTask<Void, Void, String> {

    /**
     * The profile fields read from the Graph API; absent fields are "".
     */
    public static class FBData {
        public String id;
        public String birthDate;
        public String city;
        public String firstName;
        public String lastName;
        public String profilePicture;
        public String localLanguage;
        public String gender;
        public String email;
    }

    private final Context context;
    private final FBData data;
    private final GuestInteractor.onLoginFinishedListener listener;

    public AsyncUploadFacebookInfo(Context context, FBData data, GuestInteractor.onLoginFinishedListener listener) {
        this.context = context.getApplicationContext();
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            String reply = ServerPost.post(ServerPost.SERVICE_URL + "facebook.php",
                    "appId", "37",
                    "id", data.id,
                    "birthDate", data.birthDate,
                    "city", data.city,
                    "firstName", data.firstName,
                    "lastName", data.lastName,
                    "profilePicture", data.profilePicture,
                    "localLanguage", data.localLanguage,
                    "gender", data.gender,
                    "email", data.email,
                    "lang", Settings.getLanguage(context),
                    "userD", Settings.getUserD(context));
            String[] parts = reply.split("\\|");
            if (parts[0].equals("OK") && parts.length > 1) {
                Settings.setUserR(context, parts[1]);
                Settings.setNickName(context, parts.length > 2 ? parts[2] : "");
                Settings.setLoggedIn(context, true);
            }
            return reply;
        } catch (IOException e) {
            e.printStackTrace();
            return ServerPost.connectionError(context);
        }
    }

    @Override
    protected void onPostExecute(String reply) {
        if (reply.split("\\|")[0].equals("OK")) {
            listener.onSuccess();
        } else {
            listener.onError(reply);
        }
    }
}
