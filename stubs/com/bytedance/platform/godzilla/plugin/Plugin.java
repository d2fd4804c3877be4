// Stand-in for the Godzilla plugin base (outside code): a named fix that is initialized with the app and then started.
package com.bytedance.platform.godzilla.plugin;

import android.app.Application;

public abstract class Plugin {
    protected Application application;
    private volatile boolean started;

    public void init(Application application) {
        this.application = application;
    }

    public void start() {
        started = true;
    }

    public void start(StartType type) {
        start();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public abstract String getName();
}
