// Stand-in for the hybrid (web/Lynx) monitor SDK's entry (outside code): keeps the application and the report config.
package com.bytedance.android.monitorV2;

import android.app.Application;

public class HybridMultiMonitor {
    private static final HybridMultiMonitor INSTANCE = new HybridMultiMonitor();

    private volatile Application application;
    private volatile com.bytedance.android.monitorV2.g.a.c config;

    public static HybridMultiMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setConfig(com.bytedance.android.monitorV2.g.a.c config) {
        this.config = config;
    }
}
