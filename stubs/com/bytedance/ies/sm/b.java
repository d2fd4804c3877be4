// Stand-in for the ies service manager's setup (outside code): keeps the application and host callback it is given.
package com.bytedance.ies.sm;

import android.app.Application;

public class b {
    private static volatile a config;

    public static void a(a builder) {
        config = builder;
    }

    public static Application getApplication() {
        return config != null ? config.application : null;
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
    }
}
