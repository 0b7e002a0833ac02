package com.oblemex.util;

import com.oblemex.models.storage.MyApplication;

/**
 * Tells whether the start-up data is gone from memory (e.g. the process was killed while the app
 * was in the background), in which case the screens start over at the splash screen.
 */
public class ListCheckUtil {

    /**
     * True when the terms or the links of the start-up download are missing.
     */
    public static boolean chekingData() {
        MyApplication app = MyApplication.getInstance();
        return app.get("appTerms") == null || app.get("allLinks") == null;
    }
}
