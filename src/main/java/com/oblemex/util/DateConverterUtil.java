package com.oblemex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers for player ages and match times.
 */
public class DateConverterUtil {

    /**
     * Whole years from the given date to today. The format is picked by separator: "/" means
     * MM/dd/yyyy, "." dd.MM.yyyy, "-" dd-MM-yyyy, anything else dd/MM/yyyy. A text that does not
     * parse (also "") gives 0.
     */
    public static int getDiffYears(String first) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        if (first.contains("/")) {
            format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        } else if (first.contains(".")) {
            format = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        } else if (first.contains("-")) {
            format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        }
        Date birth = new Date();
        try {
            birth = format.parse(first);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar date = Calendar.getInstance();
        date.setTime(birth);
        Calendar now = Calendar.getInstance();
        int diff = now.get(Calendar.YEAR) - date.get(Calendar.YEAR);
        // One less while this year's birthday is still ahead.
        if (date.get(Calendar.MONTH) > now.get(Calendar.MONTH)
                || (date.get(Calendar.MONTH) == now.get(Calendar.MONTH) && date.get(Calendar.DATE) > now.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Reads a feed time "yyyy-MM-dd HH:mm:ss", given in UTC, and returns that moment, so a
     * Calendar of the device shows it in local time. A text that does not parse gives the current
     * time.
     */
    public static Date convertDateWithTimezoneToDate(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }
}
