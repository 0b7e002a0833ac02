package com.oblemex.models.storage;

import android.app.Application;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The application class and the app-wide in-memory store. Screens, presenters and tasks share
 * downloaded data and flags through get/set under string keys (see SingletoneMapKeys for the keys
 * that have constants). The map lives as long as the process: after the process is killed it is
 * empty again and the screens restart at the splash screen.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private static final Map<String, Object> map = Collections.synchronizedMap(new HashMap<String, Object>());

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The map lives as long as the process: a new process starts with an empty one.
        map.clear();
        // The callers unbox these flags before anything else stores them: no task is running,
        // nothing was clicked, shown or left yet.
        set("LoginAsynctaskIsNotRunning", true);
        set("RegisterAsynctaskIsNotRunning", true);
        set("RecoveryAsynctaskIsNotRunning", true);
        set("ContactUsAsynctaskIsNotRunning", true);
        set("redownloadData", false);
        set("gameShowed", false);
        set("checkSR", false);
        set(SingletoneMapKeys.leaveAppBool, false);
        set(SingletoneMapKeys.SRScreen, false);
        set(SingletoneMapKeys.clickedCommercial, false);
    }

    /**
     * Returns the value stored under key, or null when there is none. The type is the caller's:
     * a value of another type fails with ClassCastException where the caller uses it.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) map.get(key);
    }

    public void set(String key, Object value) {
        map.put(key, value);
    }
}
