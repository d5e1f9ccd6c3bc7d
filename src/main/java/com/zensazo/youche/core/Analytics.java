package com.zensazo.youche.core;

import android.app.Activity;
import android.app.Application;

import com.growingio.android.sdk.collection.GrowingIO;

import org.json.JSONObject;

/**
 * Page analytics on GrowingIO. A page code is set first, then onResume reports it with the page's
 * variables.
 */
public class Analytics {

    private static String pageCode;

    public static void setPageCode(String code) {
        pageCode = code;
    }

    /**
     * Sends the code set by setPageCode and attaches params to the activity's page.
     */
    public static void onResume(Activity activity, JSONObject params) {
        EventTracker.track(pageCode);
        EventTracker.trackPageData(activity, params);
    }

    /**
     * Event tracking on GrowingIO: an event code (ServiceCodes) with optional properties and
     * value, page variables of an activity, and the user the events belong to.
     */
    public static class EventTracker {

        private static Application application;

        /**
         * Keeps the application the tracking runs in.
         */
        public static void init(Application app) {
            application = app;
        }

        public static void track(String code) {
            GrowingIO.getInstance().track(code);
        }

        public static void track(String code, JSONObject props) {
            GrowingIO.getInstance().track(code, props);
        }

        public static void track(String code, double value, JSONObject props) {
            GrowingIO.getInstance().track(code, value, props);
        }

        public static void trackEvent(String code) {
            track(code);
        }

        public static void trackEvent(String code, JSONObject props) {
            track(code, props);
        }

        public static void trackWithData(String code, JSONObject props) {
            track(code, props);
        }

        public static void trackWithProperties(String code, JSONObject props) {
            track(code, props);
        }

        /**
         * Marks a page's event code; the page's variables follow with one of the trackPage calls.
         */
        public static void markEvent(String code) {
            track(code);
        }

        public static void startPageEvent(String code) {
            track(code);
        }

        /**
         * Attaches the variables to the activity's page.
         */
        public static void trackPageData(Activity activity, JSONObject params) {
            GrowingIO.getInstance().setPageVariable(activity, params);
        }

        public static void trackPageEvent(Activity activity, JSONObject params) {
            trackPageData(activity, params);
        }

        public static void trackPageProperties(Activity activity, JSONObject params) {
            trackPageData(activity, params);
        }

        public static void trackEventWithParams(Activity activity, JSONObject params) {
            trackPageData(activity, params);
        }

        /**
         * The events that follow belong to this user.
         */
        public static void setUserId(String userId) {
            GrowingIO.getInstance().setUserId(userId);
        }

        /**
         * The user name is what identifies the user in the tracking, as in setUserId.
         */
        public static void setUserName(String userName) {
            setUserId(userName);
        }

        /**
         * The events that follow belong to no user.
         */
        public static void onLogout() {
            GrowingIO.getInstance().clearUserId();
        }
    }
}
