// Stand-in for the APM SDK manager (outside code): keeps the init and start configs; no data is collected or uploaded.
package com.bytedance.apm;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private volatile Context context;
    private volatile com.bytedance.apm.config.b initConfig;
    private volatile com.bytedance.apm.config.c startConfig;

    public static a_2 a() {
        return INSTANCE;
    }

    /** Init with the app context and the init config. */
    public void a(Context context, com.bytedance.apm.config.b config) {
        this.context = context == null ? null : context.getApplicationContext();
        this.initConfig = config;
    }

    /** Start with the runtime config. */
    public void a(com.bytedance.apm.config.c config) {
        this.startConfig = config;
    }

    public com.bytedance.apm.config.c getStartConfig() {
        return startConfig;
    }
}
