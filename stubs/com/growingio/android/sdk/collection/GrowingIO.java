// Stand-in for GrowingIO's collection.GrowingIO, the analytics SDK's entry point. There is no
// analytics service here: tracked events, page variables and the user id are accepted and dropped.
package com.growingio.android.sdk.collection;

import android.app.Activity;

import org.json.JSONObject;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject variables) {
    }

    public void track(String eventName, Number number, JSONObject variables) {
    }

    public void setPageVariable(Activity activity, JSONObject variables) {
    }

    public void setUserId(String userId) {
    }

    public void clearUserId() {
    }
}
