package com.garvinex.library.utils.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the maker's date utility (no artifact). Times are epoch milliseconds.
 */
public class DateFormatter {

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Date and time, e.g. "2017-05-04 18:30". */
    public static String format(long millis) {
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }

    /** The date only, e.g. "2017-05-04". */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    public static String getCurrentDate() {
        return formatDate(System.currentTimeMillis());
    }

    public static Calendar getNow() {
        return Calendar.getInstance();
    }

    /** Midnight at the start of today. */
    public static Calendar getToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
