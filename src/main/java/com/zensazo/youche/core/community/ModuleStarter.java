package com.zensazo.youche.core.community;

import android.content.Context;

/**
 * Community module: the user logged in to the community, kept under "userName" in the
 * "community" preferences.
 */
public class ModuleStarter {

    private static ModuleStarter instance;

    private final Context context;

    private ModuleStarter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ModuleStarter getInstance(Context context) {
        if (instance == null) {
            instance = new ModuleStarter(context);
        }
        return instance;
    }

    /**
     * 社区登录
     */
    public void login(String userName) {
        context.getSharedPreferences("community", Context.MODE_PRIVATE).edit().putString("userName", userName).apply();
    }
}
