package com.zensazo.youche.host;

import android.app.ActivityThread;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * Robolectric's ActivityThread, except that currentApplication() answers null while there is no activity thread, as
 * Android does, instead of failing. Robolectric has none for a moment while it sets up the next test, and a thread
 * that outlives a test, or the framework code that the setup runs, may ask then. robolectric.properties names it.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class HostActivityThread extends ShadowActivityThread {

    @Implementation
    protected static Application currentApplication() {
        Object thread = RuntimeEnvironment.getActivityThread();
        if (thread == null) {
            System.out.println("== ActivityThread.currentApplication() with no activity thread, on " + Thread.currentThread().getName());
        }
        return thread == null ? null : ((ActivityThread) thread).getApplication();
    }
}
