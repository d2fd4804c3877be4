// Stand-in for the ies service-manager setup (outside code): b.a(config) keeps the application and host callback.
package com.bytedance.ies.sm;

import android.app.Application;

public class b {
    private static volatile a sConfig;

    public static void a(a config) {
        sConfig = config;
    }

    static a config() {
        return sConfig;
    }

    public static class a {
        Application application;
        com.bytedance.ies.sm.a callback;

        public a a(Application application) {
            this.application = application;
            return this;
        }

        public a a(com.bytedance.ies.sm.a callback) {
            this.callback = callback;
            return this;
        }

        public Application getApplication() {
            return application;
        }
    }
}
