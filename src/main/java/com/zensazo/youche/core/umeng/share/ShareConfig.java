package com.zensazo.youche.core.umeng.share;

import android.app.Application;

import com.zensazo.youche.share.ShareManager;

/**
 * Umeng share set-up at start: the platform keys and the share config, through ShareManager.
 */
public class ShareConfig {

    public static void init(Application application) {
        ShareManager.init(application);
    }
}
