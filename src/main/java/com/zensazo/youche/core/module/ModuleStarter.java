package com.zensazo.youche.core.module;

import android.app.Application;

/**
 * Entry of the module framework: ModuleStarter.with(app).start() from the application's onCreate.
 */
public class ModuleStarter {

    private final Application application;

    private ModuleStarter(Application application) {
        this.application = application;
    }

    public static ModuleStarter with(Application application) {
        return new ModuleStarter(application);
    }

    /**
     * Starts the registered modules. The app registers none, so there is nothing to start.
     */
    public void start() {
    }
}
