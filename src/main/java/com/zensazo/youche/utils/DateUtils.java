/*
 * Reads the clock in epoch milliseconds and turns such values into text. Every formatter builds a
 * new SimpleDateFormat in the default locale on each call, so the output follows the device's
 * default time zone and no formatter instance is shared between calls or threads.
 */
package com.zensazo.youche.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time and formatting of millisecond timestamps.
 */
public class DateUtils {

    /**
     * now and getCurrentTime return the same wall-clock milliseconds, which jump if the device
     * clock is changed.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * e.g. "2019-05-20 14:30:00"
     */
    public static String formatDate(long millis) {
        return formatDate(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    /**
     * e.g. "2019-05-20 14:30"
     */
    public static String formatDateTime(long millis) {
        return formatDate(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
    }

    /**
     * Start time of an auction, e.g. "05-20 14:30".
     */
    public static String formatStartTime(long millis) {
        // Uses the same pattern as formatTime, so both give identical text for the same millis.
        return formatDate(millis, new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()));
    }

    /**
     * e.g. "05-20 14:30"
     */
    public static String formatTime(long millis) {
        return formatDate(millis, new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()));
    }
}
