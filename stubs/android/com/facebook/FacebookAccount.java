// Part of the stand-in for the Facebook Android SDK (no such class in the SDK): the account the
// run signs in with.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The account is a JSON file of Graph fields ("id", "first_name", "last_name", "email", "locale",
 * "picture": {"data": {"url": ...}}, ...) named by the system property facebook.account.
 */
public final class FacebookAccount {

    public static final String PROPERTY = "facebook.account";

    private FacebookAccount() {
    }

    /**
     * @return whether the run names an account
     */
    public static boolean isConfigured() {
        String path = System.getProperty(PROPERTY);
        return path != null && !path.isEmpty();
    }

    /**
     * @return the account's Graph fields
     * @throws IOException   when the file cannot be read
     * @throws JSONException when it is not a JSON object
     */
    public static JSONObject read() throws IOException, JSONException {
        byte[] bytes = Files.readAllBytes(Paths.get(System.getProperty(PROPERTY)));
        return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
    }
}
