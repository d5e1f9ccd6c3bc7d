/*
 * Thin wrappers over android.util.Log. Each one passes the message through String.valueOf, so a
 * null message is logged as the text "null".
 */
package com.zensazo.youche.utils;

import android.util.Log;

/**
 * Logging to logcat, under the tag "youche" unless a tag is given.
 */
public class LogUtils {

    private static final String TAG = "youche";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * print logs at verbose level, one step below debug.
     */
    public static void print(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
