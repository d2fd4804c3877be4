// Stand-in for the BdTuring captcha client (outside code): the captcha service is not bundled, so no challenge is shown and no result is reported.
package com.bytedance.bdturing;

import android.app.Activity;
import android.util.Log;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private volatile BdTuringConfig config;
    private final Session session = new Session();

    /** The ids the next verification is made for. */
    public static class Session {
        public volatile String deviceId;
        public volatile String installId;
        public volatile int type;

        public void b(String deviceId) {
            this.deviceId = deviceId;
        }

        public void a(String installId) {
            this.installId = installId;
        }

        public void a(int type) {
            this.type = type;
        }
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public a_2 a(BdTuringConfig config) {
        this.config = config;
        return this;
    }

    public Session b() {
        return session;
    }

    public void a(Activity activity, int type, b_2 callback) {
        Log.w("BdTuring", "captcha verification is not available in this build");
    }
}
