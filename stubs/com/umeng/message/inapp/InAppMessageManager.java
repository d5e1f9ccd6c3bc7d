// Stand-in for Umeng push's inapp.InAppMessageManager, the in-app pop-up messages. The stand-in
// push service delivers none; the debug mode is kept as given.
package com.umeng.message.inapp;

import android.content.Context;

public class InAppMessageManager {

    private static InAppMessageManager instance;

    private boolean debugMode;

    private InAppMessageManager() {
    }

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    public void setInAppMsgDebugMode(boolean debug) {
        debugMode = debug;
    }
}
