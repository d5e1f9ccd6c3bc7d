package com.zensazo.youche.core.service;

import android.app.Application;

/**
 * Starts the app's extra services from the application's onCreate (initServices). The app has no
 * extra service to start.
 */
public class ExtraInitializer {

    public static void init(Application application) {
    }
}
