package com.oblemex.util;

import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Text helpers: server replies, e-mail check, terms and dates.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * True when the text is an e-mail address, e.g. "ana.perez@mail.com".
     */
    public static boolean checkRegex(String email) {
        return EMAIL.matcher(email).matches();
    }

    /**
     * Splits a server reply "STATUS|message" on "|": [0] is the status, [1] the message. Returns
     * null when the reply holds no "|".
     */
    public static String[] explode(String text) {
        if (!text.contains("|")) {
            return null;
        }
        return text.split("\\|", -1);
    }

    /**
     * A term may hold a label and a note separated by "|" ("Teléfono|opcional"); this gives the
     * label, or the whole term when it holds no "|".
     */
    public static String splitTerm(String term) {
        return term.split("\\|", -1)[0];
    }

    /**
     * Same as splitTerm: the label part of a term.
     */
    public static String termsSpliter(String term) {
        return splitTerm(term);
    }

    /**
     * The date part of a "date time" text: "10.03.2024 15:30" gives "10.03.2024".
     */
    public static String splitDate(String dateTime) {
        return dateTime.trim().split(" ")[0];
    }

    /**
     * The date part of a "date time" text, "" for a null or blank text.
     */
    public static String splitDateString(String dateTime) {
        if (dateTime == null || dateTime.trim().isEmpty()) {
            return "";
        }
        return splitDate(dateTime);
    }

    /**
     * The video id of a YouTube link: its "v" parameter ("…/watch?v=abc&t=5" gives "abc"), else
     * its last path segment (the short form "https://youtu.be/abc" gives "abc").
     */
    public static String youtubeId(String url) {
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("v");
        return id != null ? id : uri.getLastPathSegment();
    }
}
